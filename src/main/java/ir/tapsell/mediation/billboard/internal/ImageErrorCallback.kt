package ir.tapsell.mediation.billboard.internal

/**
 * Told why an image could not be loaded.
 */
fun interface ImageErrorCallback {
    operator fun invoke(error: Throwable)
}
