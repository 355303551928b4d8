/*
 * Supplies Moshi adapters for LinkedHashSet types by taking a List adapter for the set's element
 * type and wrapping it in SetJsonAdapter.
 */
package app.extension

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.LinkedHashSet

class LinkedHashSetAdapterFactory : JsonAdapter.Factory {

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Only a parameterized LinkedHashSet is handled. A raw one, any other type, and the
        // annotations all reach the null return, so Moshi moves on to its next factory.
        when (Types.getRawType(type)) {
            LinkedHashSet::class.java -> {
                if (type is ParameterizedType) {
                    // The set is read and written as a list of its first type argument
                    val elementType = type.actualTypeArguments.first()
                    val listType = Types.newParameterizedType(List::class.java, elementType)
                    val adapter = moshi.adapter<List<*>>(listType)
                    return SetJsonAdapter<Any>(adapter)
                }
            }
        }
        return null
    }
}
