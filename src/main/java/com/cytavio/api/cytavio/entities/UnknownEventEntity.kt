/*
 * Event type that carries only a movie and can be built with no arguments.
 */
package com.cytavio.api.cytavio.entities

data class UnknownEventEntity(val movie: MovieEntity = MovieEntity(title = "")): EventEntity
