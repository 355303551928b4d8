/*
 * Holds the event string carried in an API response, defaulting to empty.
 */
package com.cytavio.api.cytavio

data class ResponseEntity(
        val event: String = ""
)
