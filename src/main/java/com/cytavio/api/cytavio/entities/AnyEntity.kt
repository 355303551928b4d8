/*
 * Declares a nullable movie flag that implementing entities expose.
 */
package com.cytavio.api.cytavio.entities

interface AnyEntity {
    val isMovie: Boolean?
}
