package ir.tapsell.mediation.billboard.internal

/**
 * An intent a legacy web ad asks to start.
 */
internal data class NativeAction(
    val actionType: String,
    val uri: String,
    val isService: String,
    val requestCode: String,
    val extra: String?,
)
