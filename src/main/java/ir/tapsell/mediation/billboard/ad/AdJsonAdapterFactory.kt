package ir.tapsell.mediation.billboard.ad

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Gives the JSON adapters of the ad's own value types: colours are read from their strings.
 */
internal class AdJsonAdapterFactory : JsonAdapter.Factory {
    /**
     * Returns null for any other type or any annotated use, so Moshi moves on to its next factory.
     */
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (type == Color.Jsonized::class.java && annotations.isEmpty()) ColorJsonAdapter() else null
}
