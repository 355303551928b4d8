package com.cytavio.api.cytavio.entities

/**
 * Entity describing paged list and whether it has more data to load
 */
interface ListEntity<out T> {
    /**
     * Covariant in T, so a list of a subtype fits where a supertype is expected.
     */
    val count: Int
    val hasMore: Boolean
    val list: List<T>
}
