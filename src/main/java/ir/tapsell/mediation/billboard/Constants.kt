/*
 * Shared string constants: an error message for an ad id with no match, and tag names for the
 * logo, media, title, description, sponsored text and CTA parts of a native ad.
 */
package ir.tapsell.mediation.billboard

object Constants {
    const val INVALID_AD_ID_ERROR = "Internal Error: No ad was found with the " +
            "provided id."
    const val NATIVE_AD_LOGO_TAG = "NATIVE_AD_LOGO"
    const val NATIVE_AD_MEDIA_TAG = "NATIVE_AD_MEDIA"
    const val NATIVE_AD_TITLE_TAG = "NATIVE_AD_TITLE"
    const val NATIVE_AD_DESCRIPTION_TAG = "NATIVE_AD_DESCRIPTION"
    const val NATIVE_AD_SPONSORED_TEXT_TAG = "NATIVE_AD_SPONSORED_TEXT"
    const val NATIVE_AD_CTA_TAG = "NATIVE_AD_CTA"
}
