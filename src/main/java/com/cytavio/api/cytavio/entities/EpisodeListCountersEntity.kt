/*
 * Season and episode totals for a list, both zero when the JSON omits them.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToInt
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class EpisodeListCountersEntity(
    @ToInt val seasons: Int = 0,
    @ToInt val episodes: Int = 0
)
