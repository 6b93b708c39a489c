package ir.tapsell.mediation.clock.internal

import android.content.Context
import com.google.android.gms.time.TrustedTime
import com.google.android.gms.time.TrustedTimeClient

/**
 * Google's trusted time: [sync] asks Play Services for a client, which then tells the current time.
 */
class ClockSource(private val context: Context) {
    /** Null until a [sync] got a client. */
    @Volatile
    var trustedTimeClient: TrustedTimeClient? = null
        private set

    fun sync() {
        // Only success sets the client; on failure it keeps its old value, which may be null.
        TrustedTime.createClient(context).addOnSuccessListener { trustedTimeClient = it }
    }
}
