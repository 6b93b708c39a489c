package ir.tapsell.mediation.core.internal.log

/**
 * A log tag; tags are plain strings, so this only names them where they are declared.
 */
class Tag private constructor() {
    companion object {
        @JvmStatic
        fun of(name: String): String = name
    }
}

/**
 * The name is returned unchanged; the result is a String, not a Tag instance.
 */
fun Tag(name: String): String = Tag.of(name)
