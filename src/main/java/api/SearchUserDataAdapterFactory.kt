/*
 * Answers only a request for exactly SearchUserDataValue, turning every configured type into a
 * Moshi adapter with the same annotations and passing them with impl to MovieOrPersonAdapter; any
 * other type returns null for later factories.
 */
package api

import com.cytavio.api.cytavio.entities.SearchUserDataValue
import java.lang.reflect.Type
import app.json.adapters.MovieOrPersonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonAdapter

class SearchUserDataAdapterFactory(
    private val types: Array<Type>,
    private val impl: SearchUserDataValueImpl,
) : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (type == SearchUserDataValue::class.java) {
            return MovieOrPersonAdapter(
                impl,
                types.toList().map { moshi.adapter<Any>(it, annotations, null) }
            )
        }

        return null
    }
}
