/*
 * Pairs an untyped item list with a count, empty and zero by default.
 */
package com.cytavio.api.cytavio.entities

data class EpisodeListOrCount(
    val list: List<Any> = emptyList(),
    val count: Int = 0
)
