package ir.tapsell.mediation.core.internal.log

/**
 * A log tag; tags are plain strings, so this only names them where they are declared.
 */
class Tag private constructor() {
    companion object {
        @JvmStatic
        fun constructor_impl(name: String): String = name
    }
}

fun Tag(name: String): String = Tag.constructor_impl(name)
