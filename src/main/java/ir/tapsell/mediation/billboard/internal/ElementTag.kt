package ir.tapsell.mediation.billboard.internal

/**
 * A scheduled draw of the element tagged [tag].
 */
internal data class ElementTag(val tag: String) : EventSink
