package ir.tapsell.mediation.core.utils.common

import ir.tapsell.mediation.core.internal.TapsellException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends the call in the background; a successful response's body goes to [onSuccess], an error
 * response, an empty body or a failed exchange to [onFailure].
 */
fun <T> Call<T>.callBy(onSuccess: (T) -> Unit, onFailure: (Throwable) -> Unit) =
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A 2xx response with a null body, e.g. 204, goes to onFailure too.
            if (response.isSuccessful && body != null) onSuccess(body)
            else onFailure(TapsellException("Request failed: ${response.code()} - ${response.message()}"))
        }

        // Network errors and cancelled calls reach Retrofit's onFailure and are passed on
        // unchanged.
        override fun onFailure(call: Call<T>, t: Throwable) = onFailure(t)
    })
