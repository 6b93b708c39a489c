package ir.tapsell.mediation.core.utils.common

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.concurrent.TimeUnit

/**
 * A span of time: [time] counted in [unit]. Its text form, used in headers and logs, is the span in
 * milliseconds.
 */
class Time(val time: Long, val unit: TimeUnit) : Comparable<Time> {
    /**
     * E.g. seconds(90).toMillis() is 90000; TimeUnit clamps an overflow to Long.MAX_VALUE.
     */
    fun toMillis(): Long = unit.toMillis(time)

    /**
     * Always in milliseconds and can be negative, e.g. minutes(1) - seconds(90) is -30000 ms.
     */
    operator fun minus(other: Time): Time = millis(toMillis() - other.toMillis())

    operator fun plus(other: Time): Time = millis(toMillis() + other.toMillis())

    override fun compareTo(other: Time): Int = toMillis().compareTo(other.toMillis())

    /**
     * Equal by milliseconds, so seconds(1) equals millis(1000); hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean = other is Time && other.toMillis() == toMillis()

    override fun hashCode(): Int = toMillis().hashCode()

    /**
     * The unit is not printed: minutes(2) prints "120000".
     */
    override fun toString(): String = toMillis().toString()
}

fun millis(value: Long) = Time(value, TimeUnit.MILLISECONDS)
fun seconds(value: Long) = Time(value, TimeUnit.SECONDS)
fun minutes(value: Long) = Time(value, TimeUnit.MINUTES)
fun hours(value: Long) = Time(value, TimeUnit.HOURS)
fun days(value: Long) = Time(value, TimeUnit.DAYS)
/**
 * Wall-clock time, which moves when the device's clock is changed.
 */
fun now() = millis(System.currentTimeMillis())

@JvmName("toTime")
fun Long.millis() = millis(this)

/**
 * Moshi reads and writes a [Time] as its milliseconds.
 */
object TimeAdapter {
    @ToJson
    fun toJson(time: Time): Long = time.toMillis()

    // A JSON number is read as milliseconds.
    @FromJson
    fun fromJson(value: Long): Time = millis(value)
}
