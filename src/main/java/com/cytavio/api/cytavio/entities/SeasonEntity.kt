package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToString
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Сезон в сериале
 *
 * @param number Номер сезона
 * @param rating Оценка
 * @param checkBlocked Под замком (для изменения статуса просмотра)
 * @param rateBlocked Под замком (для оценки)
 */
@JsonClass(generateAdapter = true)
class SeasonEntity(
    @Json(name = "season")
    @ToString val number: String,
    val rating: String = "",
    val checkBlocked: Boolean = false,
    val rateBlocked: Boolean = false
)
