/*
 * Fallback search result that keeps only the raw mixtype string and always reports its mixtype as
 * incorrect.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UnknownSearchResultEntity(override val mixtype: String? = null) : SearchResultEntity {

    override val mixtypeIsCorrect: Boolean
        get() = false
}
