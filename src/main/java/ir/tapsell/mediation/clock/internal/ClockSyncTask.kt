/*
 * Runs one SNTP exchange per configured host until one succeeds. The state flag lets only one sync
 * run at a time, and the winning host's timestamps are written to the shared cache under its lock.
 * The finally block records the end time and frees the flag whatever happened. requestTime builds
 * a client packet, times the round trip on the elapsed-time clock and turns the server's
 * timestamps into an offset in milliseconds; the companion holds the packet codec.
 */
package ir.tapsell.mediation.clock.internal

import ir.tapsell.mediation.core.internal.log.Tlog
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.nio.ByteBuffer
import kotlin.math.floor
import kotlin.math.roundToLong

/**
 * One SNTP sync: asks the config's NTP hosts in turn (`host` or `host:port`) over UDP until one
 * answers, and caches that answer. Does nothing while another sync runs.
 */
internal class ClockSyncTask(private val service: ClockService) : () -> Unit {
    override fun invoke() {
        // A caller arriving while a sync runs returns at once rather than starting a second one.
        if (!service.state.compareAndSet(SyncState.IDLE, SyncState.SYNCING)) return
        try {
            for (host in service.ntpHosts) {
                try {
                    val timestamps = requestTime(host)
                    synchronized(service.cache) { service.cache.store.update(timestamps) }
                    Tlog.debug(ClockTag.TAG, "Clock synced", "Host" to host, "Offset" to timestamps.offset)
                    return
                } catch (e: Exception) {
                    // Any failure, a timeout included, is logged and the next host is tried; if
                    // every host fails, nothing is stored.
                    Tlog.warn(ClockTag.TAG, "Clock sync failed", "Host" to host, "Error" to e.toString())
                }
            }
        } finally {
            // Runs on the early return too, so the time is recorded for both success and total
            // failure.
            service.lastSyncRequestTime.set(service.cache.deviceClock.elapsedTimeMs())
            service.state.compareAndSet(SyncState.SYNCING, SyncState.IDLE)
        }
    }

    private fun requestTime(host: String): ClockTimestamps {
        val clock = service.cache.deviceClock
        DatagramSocket().use { socket ->
            socket.soTimeout = TIMEOUT_MS
            // The port comes after a colon, else 123: "host:5123" gives host "host" and port 5123,
            // while plain "host" gives port 123.
            socket.connect(InetAddress.getByName(host.substringBefore(':')), host.substringAfter(':', "123").toInt())
            val requestTime = clock.currentTimeMs()
            val requestTicks = clock.elapsedTimeMs()
            val request = NtpPacket(0, 3, NtpMode.Client.value, 0, 0, 0, 0.0, 0.0, 0.0, 0.0, 0.0, secondsSince1900(requestTime))
            socket.send(DatagramPacket(encode(request), PACKET_SIZE))
            val buffer = ByteArray(PACKET_SIZE)
            socket.receive(DatagramPacket(buffer, PACKET_SIZE))
            val responseTicks = clock.elapsedTimeMs()
            // Derived from elapsed time, so a wall-clock change during the exchange cannot distort
            // it. Example: a request sent at 1,000,000 ms with ticks 5,000 and answered at ticks
            // 5,250 gives 1,000,250 ms.
            val responseTime = requestTime + (responseTicks - requestTicks)
            val reply = decode(buffer)
            check(reply.protocolMode == NtpMode.Server.value) { "Not a server's reply: $reply" }
            // The server's offset from the device: the mean of the two legs' differences (RFC 4330)
            val offset = (reply.receiveTimeSecondsSince1900 - reply.originateTimeSecondsSince1900 +
                reply.transmitTimeSecondsSince1900 - secondsSince1900(responseTime)) / 2
            // Example: originate 100.0 s, receive 100.6 s, transmit 100.7 s and arrival 100.3 s
            // give (0.6 + 0.4) / 2 = 0.5 s, stored as 500 ms.
            return ClockTimestamps(responseTime, responseTicks, (offset * 1000).roundToLong(), clock)
        }
    }

    private companion object {
        const val TIMEOUT_MS = 6_000
        const val PACKET_SIZE = 48
        const val SECONDS_1900_TO_1970 = 2_208_988_800L
        const val FRACTION = 4_294_967_296.0

        /**
         * Converts Unix milliseconds to NTP seconds: 0 ms gives 2,208,988,800.0.
         */
        fun secondsSince1900(unixMs: Long) = unixMs / 1000.0 + SECONDS_1900_TO_1970

        fun encode(packet: NtpPacket): ByteArray = with(packet) {
            ByteBuffer.allocate(PACKET_SIZE)
                .put((warningLeapSecond.toInt() shl 6 or (protocolVersion.toInt() shl 3) or protocolMode.toInt()).toByte())
                .put(stratum).put(maximumPollIntervalPowerOfTwo).put(precisionPowerOfTwo)
                .putInt((rootDelaySeconds * 65536).toInt()).putInt((rootDispersionSeconds * 65536).toInt())
                .putInt(0) // reference id
                .putTimestamp(referenceTimeSecondsSince1900).putTimestamp(originateTimeSecondsSince1900)
                .putTimestamp(receiveTimeSecondsSince1900).putTimestamp(transmitTimeSecondsSince1900)
                .array()
        }

        fun decode(bytes: ByteArray): NtpPacket = with(ByteBuffer.wrap(bytes)) {
            val first = get().toInt()
            val stratum = get()
            val poll = get()
            val precision = get()
            val rootDelay = int / 65536.0
            val rootDispersion = int / 65536.0
            position(position() + 4) // reference id
            NtpPacket(
                (first shr 6 and 3).toByte(), (first shr 3 and 7).toByte(), (first and 7).toByte(), stratum, poll,
                precision, rootDelay, rootDispersion, timestamp(), timestamp(), timestamp(), timestamp()
            )
        }

        /**
         * Writes the whole seconds, then the fraction scaled by 2^32, each as 32 bits;
         * toLong().toInt() keeps the low 32 bits.
         */
        fun ByteBuffer.putTimestamp(seconds: Double): ByteBuffer =
            putInt(floor(seconds).toLong().toInt()).putInt(((seconds - floor(seconds)) * FRACTION).toLong().toInt())

        /**
         * Masks each int to unsigned, so values at or above 2^31 stay positive; the seconds are
         * read before the fraction.
         */
        fun ByteBuffer.timestamp() = (int.toLong() and 0xFFFFFFFFL) + (int.toLong() and 0xFFFFFFFFL) / FRACTION
    }
}
