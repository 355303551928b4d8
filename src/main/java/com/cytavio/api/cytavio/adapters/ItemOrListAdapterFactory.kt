/*
 * Moshi factory for List-typed values qualified with @ItemOrList. It takes that qualifier out of
 * the annotation set and asks Moshi for a list adapter using the remaining qualifiers. It also
 * gets an adapter for the list's element type, then passes both to ItemOrList.ItemOrListAdapter.
 * Unqualified types, and calls with an empty annotation set, get null, which lets Moshi move on to
 * its other factories.
 */
package com.cytavio.api.cytavio.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import java.util.Collections

class ItemOrListAdapterFactory : JsonAdapter.Factory {
    override fun create(
        type: Type,
        annotations: Set<Annotation>,
        moshi: Moshi,
    ): JsonAdapter<*>? {
        val annotationClass = ItemOrList::class.java
        if (!annotationClass.isAnnotationPresent(JsonQualifier::class.java)) throw IllegalArgumentException(
            "$annotationClass is not a JsonQualifier.",
        )
        // Remaining qualifiers once @ItemOrList is taken out; null when it is not present.
        val delegateAnnotations: Set<Annotation>? = if (annotations.isNotEmpty()) {
            annotations.firstOrNull { annotationClass == (it as java.lang.annotation.Annotation).annotationType() }?.let { found ->
                annotations.toMutableSet().apply { remove(found) }
                    .let { Collections.unmodifiableSet(it) }
            }
        } else null
        if (delegateAnnotations == null) return null
        // A qualified type whose raw type is not List, such as Set<String>, throws here instead of
        // returning null.
        if (Types.getRawType(type) != List::class.java) throw IllegalArgumentException(
            "Only lists may be annotated with @ItemOrList. Found: $type",
        )

        val listDelegate = moshi.adapter<List<Any>>(type, delegateAnnotations, null)
        val itemDelegate = moshi.adapter<Any>(Types.collectionElementType(type, List::class.java))

        return ItemOrList.ItemOrListAdapter(listDelegate, itemDelegate)
    }
}
