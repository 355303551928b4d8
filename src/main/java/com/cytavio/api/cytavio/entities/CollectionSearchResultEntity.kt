/*
 * Holds one collection hit from a search response, mapping JSON keys to properties;
 * mixtypeIsCorrect is true only when mixtype equals "collection".
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class CollectionSearchResultEntity(
	@Json(name = "list_id") val id: Int,
	val name: String,
	@Json(name = "cat_id") val categoryId: Int = 0,
	@Json(name = "cat_name") val categoryName: String,
	override val mixtype: String? = null
) : SearchResultEntity {
	override val mixtypeIsCorrect: Boolean
		get() = mixtype == "collection"
}
