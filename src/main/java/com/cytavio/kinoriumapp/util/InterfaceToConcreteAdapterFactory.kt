package com.cytavio.kinoriumapp.util

import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.extension.FilterImpl
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Reads and writes a property declared as an interface through the class that implements it: a
 * Filter is a FilterImpl.
 */
class InterfaceToConcreteAdapterFactory : JsonAdapter.Factory {
    private val concrete = mapOf<Class<*>, Class<*>>(Filter::class.java to FilterImpl::class.java)

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        val target = concrete[Types.getRawType(type)] ?: return null
        @Suppress("UNCHECKED_CAST")
        return (moshi.nextAdapter<Any>(this, target, annotations) as JsonAdapter<Any>)
    }
}
