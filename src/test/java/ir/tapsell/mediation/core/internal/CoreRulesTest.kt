/*
 * Checks core rules directly, without starting the host: Tlog's delivery of items to handlers, the
 * persistence of TapsellStorage's stored collections, and CoreConfig's typed reads and update
 * listeners. Each storage or config is built over Host.app, so a new instance reads what an
 * earlier one wrote.
 */
package ir.tapsell.mediation.core.internal

import ir.tapsell.mediation.Host
import ir.tapsell.mediation.core.internal.log.LogHandler
import ir.tapsell.mediation.core.internal.log.LogLevel
import ir.tapsell.mediation.core.internal.log.TapsellLogger
import ir.tapsell.mediation.core.internal.log.Tlog
import ir.tapsell.mediation.core.moshi.TapsellMoshi
import ir.tapsell.mediation.core.utils.common.seconds
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {
    /**
     * A single Moshi instance is shared by every storage and config in a test.
     */
    private val moshi = TapsellMoshi()

    @Test
    fun tlogHandsEachItemToTheHandlersWithItsLevelTagsAndData() {
        val items = mutableListOf<TapsellLogger.LogItem>()
        val handler = object : LogHandler {
            override fun onLog(logItem: TapsellLogger.LogItem) {
                // Tasks of earlier tests may still log; only this test's items count.
                if ("A" in logItem.tags || "C" in logItem.tags) items.add(logItem)
            }
        }
        // Tlog's handlers are global, so the handler is removed right after logging, and the
        // filter drops other tests' items.
        Tlog.addHandler(handler)
        val error = IllegalStateException("boom")
        // The first two strings become the tags A and B, and the pair becomes logData.
        Tlog.error("A", "B", "failed", error, "Key" to 1)
        // The builder form sets message, tags and data, and turns off Sentry reporting for this
        // item.
        Tlog.warn.message("built").withTags("C").withData("Other", "x").doNotReportToSentry().log()
        Tlog.logHandlers.remove(handler)

        assertEquals(listOf(LogLevel.ERROR, LogLevel.WARN), items.map { it.level })
        assertEquals(setOf("A", "B"), items[0].tags)
        assertEquals(error, items[0].throwable)
        assertEquals(mapOf("Key" to 1), items[0].logData)
        assertEquals(listOf("built", "x", false), listOf(items[1].message, items[1].logData["Other"], items[1].reportToSentry))
    }

    @Test
    fun storedMapsAndListsSurviveANewStorage() {
        TapsellStorage(moshi, Host.app).createStoredMap("map", String::class.java)["k"] = "v"
        // After adding a and b and removing index 0, the list holds only b.
        TapsellStorage(moshi, Host.app).createStoredList("list", String::class.java).apply { add("a"); add("b"); removeAt(0) }
        // A third instance reads back what the first two wrote.
        val storage = TapsellStorage(moshi, Host.app)
        assertEquals(mapOf("k" to "v"), storage.createStoredMap("map", String::class.java).toMap())
        assertEquals(listOf("b"), storage.createStoredList("list", String::class.java).toList())
    }

    @Test
    fun configReadsFetchedValuesByTypeAndCallsItsListenersOnUpdate() {
        // The config is built over storage so that fetched values persist.
        val config = CoreConfig(moshi, TapsellStorage(moshi, Host.app))
        var updates = 0
        config.onConfigUpdate { updates++ }
        @Suppress("UNCHECKED_CAST")
        val fetched = moshi.adapter(Map::class.java).fromJson(
            """{"flag":true,"count":7,"interval":5000,"hosts":["a","b"],"name":"x"}"""
        ) as Map<String, Any>
        // One update call makes exactly one listener call.
        config.updateConfig(fetched)

        assertEquals(1, updates)
        assertEquals(true, config.getBoolean("flag", false))
        assertEquals(7, config.getInteger("count", 0))
        // The value 5000 is read as a time equal to seconds(5), so the number is taken as
        // milliseconds.
        assertEquals(seconds(5), config.getTime("interval", seconds(1)))
        assertEquals(listOf("a", "b"), config.getStringList("hosts"))
        // A missing key gives back the supplied default.
        assertEquals("fallback", config.getString("missing", "fallback"))
        // What was fetched is kept for the next start.
        assertEquals(7, CoreConfig(moshi, TapsellStorage(moshi, Host.app)).getInteger("count", 0))
    }
}
