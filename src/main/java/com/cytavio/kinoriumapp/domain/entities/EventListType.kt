/*
 * Maps each event list kind to the key sent when requesting events; the three user kinds share one
 * key.
 */
package com.cytavio.kinoriumapp.domain.entities

enum class EventListType(val requestKey: String) {
    FRIEND("friend"),
    USER("self"),
    USER_FUTURE("self"),
    USER_SIMILAR("self"),
    ANONYMOUS("any")
}
