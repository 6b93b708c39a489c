/*
 * Lists the host platforms the SDK can report, plus Invalid and Unknown.
 */
package ir.tapsell.mediation.core.internal

enum class Platform {
    Android,
    Unity,
    ReactNative,
    Flutter,
    Cordova,
    Invalid,
    Unknown;

    @Suppress("unused")
    companion object
}
