package ir.tapsell.mediation.billboard.internal

import android.view.View
import java.util.concurrent.ConcurrentHashMap

/**
 * One view id per element tag, so elements can be placed relative to each other by tag.
 */
internal object SideAnchors {
    private val ids = ConcurrentHashMap<String, Int>()

    /**
     * A tag gets its id on first use and keeps it for the life of the process.
     */
    fun idOf(tag: String): Int = ids.getOrPut(tag) { View.generateViewId() }

    fun toId(anchor: String): Int = idOf(anchor)
}
