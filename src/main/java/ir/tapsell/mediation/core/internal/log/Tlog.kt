package ir.tapsell.mediation.core.internal.log

/**
 * The SDK's logger: every item goes to the handlers added with [addHandler].
 */
object Tlog : TapsellLogger()
