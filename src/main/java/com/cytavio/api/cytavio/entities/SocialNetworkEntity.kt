/*
 * Holds one social network link as JSON data; every property defaults when its key is absent.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToBoolean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SocialNetworkEntity(
    val url: String = "",
    val subtype: String = "",
    val name: String = "",
    @ToBoolean val private: Boolean = false
)
