/*
 * Stand-in for the NTP servers the SDK's clock syncs with, part of the stub server: an SNTP
 * responder on UDP at 127.0.0.1 that answers with this machine's clock plus [SntpStub.offsetMs].
 */
package stubserver

import java.io.Closeable
import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress
import java.net.SocketException
import java.nio.ByteBuffer
import kotlin.concurrent.thread

class SntpStub : Closeable {
    private val socket = DatagramSocket(0, InetAddress.getLoopbackAddress())

    /** Added to this machine's clock in every answer, so a sync is seen to correct the time. */
    @Volatile
    var offsetMs: Long = 90_000L

    /** The `host:port` the SDK's ntpHosts setting names. */
    val host: String get() = "127.0.0.1:${socket.localPort}"

    init {
        thread(isDaemon = true, name = "sntp-stub") { serve() }
    }

    private fun serve() {
        val request = ByteArray(PACKET_SIZE)
        while (true) {
            val packet = DatagramPacket(request, PACKET_SIZE)
            try {
                socket.receive(packet)
            } catch (e: SocketException) {
                return // closed
            }
            // Unlike a real NTP server, this sends this machine's clock shifted by offsetMs and
            // never checks a request's mode.
            val received = System.currentTimeMillis() + offsetMs
            val version = request[0].toInt() shr 3 and 7
            val reply = ByteBuffer.allocate(PACKET_SIZE)
                .put((version shl 3 or MODE_SERVER).toByte()).put(1).put(6).put(-20) // stratum 1, poll, precision
                .putInt(0).putInt(0).put("LOCL".toByteArray()) // root delay, root dispersion, reference id
            putTimestamp(reply, received)
            reply.put(request, 40, 8) // originate: the request's transmit time
            putTimestamp(reply, received)
            putTimestamp(reply, System.currentTimeMillis() + offsetMs)
            socket.send(DatagramPacket(reply.array(), PACKET_SIZE, packet.socketAddress))
        }
    }

    private fun putTimestamp(buffer: ByteBuffer, unixMs: Long) {
        buffer.putInt((unixMs / 1000 + SECONDS_1900_TO_1970).toInt()).putInt(((unixMs % 1000) * FRACTION_PER_MS).toInt())
    }

    override fun close() = socket.close()

    companion object {
        private const val PACKET_SIZE = 48
        private const val MODE_SERVER = 4
        private const val SECONDS_1900_TO_1970 = 2_208_988_800L
        private const val FRACTION_PER_MS = 4_294_967_296L / 1000

        /** Starts a responder for [server] and points its config's ntpHosts at it. */
        fun register(server: StubServer) = SntpStub().also { server.config["ntpHosts"] = listOf(it.host) }
    }
}
