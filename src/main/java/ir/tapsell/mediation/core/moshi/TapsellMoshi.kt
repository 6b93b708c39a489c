package ir.tapsell.mediation.core.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ir.tapsell.mediation.core.internal.TapsellException
import ir.tapsell.mediation.core.utils.common.TimeAdapter

import java.lang.reflect.Type

/**
 * Wraps a Moshi instance that can be rebuilt in place; callers holding the old Moshi keep the old
 * adapters. Kotlin classes without a generated adapter are read by reflection, after every adapter
 * added here.
 */
class TapsellMoshi
constructor(
    var moshi: Moshi = Moshi.Builder().add(TimeAdapter).addLast(KotlinJsonAdapterFactory()).build(),
) {
    fun <T> adapter(type: Type): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    fun <T> adapter(type: Class<T>): JsonAdapter<T> {
        return moshi.adapter(type)
    }

    // Replaces this object's Moshi, so adapters added here affect every later caller sharing this
    // instance.
    fun enhance(enhancer: Moshi.Builder.() -> Unit) {
        val builder = moshi.newBuilder()
        builder.enhancer()
        moshi = builder.build()
    }

    // Like enhance, but returns a new wrapper and leaves this one unchanged.
    fun extend(enhancer: Moshi.Builder.() -> Unit): TapsellMoshi {
        val builder = moshi.newBuilder()
        builder.enhancer()

        return TapsellMoshi(builder.build())
    }

    // A JSON null yields null from the adapter; that is turned into a TapsellException instead of
    // returning null.
    fun <T> fromJson(type: Class<T>, value: String): T {
        return adapter(type).fromJson(value)
            ?: throw TapsellException("Unable to deserialize ${type.simpleName} value.")
    }

    fun <T> toJson(type: Class<T>, value: T): String =
        adapter(type).toJson(value)
            ?: throw TapsellException("Unable to serialize ${type.simpleName} value.")
}
