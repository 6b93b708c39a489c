package ir.tapsell.mediation.clock

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClockConfigModelTest {
    private val adapter = ClockConfig_ClockConfigModelJsonAdapter(Moshi.Builder().build())

    @Test
    fun readsNtpHostsAndRefusesAConfigWithout() {
        val model = adapter.fromJson("""{"other":1,"ntpHosts":["127.0.0.1:1123","time.example"]}""")!!
        assertEquals(listOf("127.0.0.1:1123", "time.example"), model.ntpHosts)
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"other":1}""") }
    }
}
