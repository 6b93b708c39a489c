package ir.tapsell.mediation.core.internal

/**
 * The platform that hosts the SDK, set by its bridge (Unity's is "unity").
 */
@Volatile
private var currentPlatform: Platform = Platform.Android

fun platform(): Platform = currentPlatform

internal fun setPlatform(name: String) {
    // Enum names are matched ignoring case; a name that matches none becomes Invalid and does not
    // keep the old platform.
    currentPlatform = Platform.values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: Platform.Invalid
}

/**
 * Whether this is a development build of the SDK; this build is a release one.
 */
fun development(): Boolean = false
