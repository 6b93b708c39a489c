package ir.tapsell.mediation.billboard.internal

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

/**
 * Creates [JsonAdapter]s from a [Moshi] instance, failing when none is returned.
 */
abstract class JsonAdapters {
    companion object {
        @JvmStatic
        fun createAdapter(
            moshi: Moshi, type: Class<*>, fieldName: String, exceptionMessage: String
        ): JsonAdapter<*> {
            // Fails with a NullPointerException naming the message when Moshi returns null.
            return moshi.adapter<Any>(type, emptySet(), fieldName)
                ?: throw NullPointerException("$exceptionMessage must not be null")
        }
    }
}
