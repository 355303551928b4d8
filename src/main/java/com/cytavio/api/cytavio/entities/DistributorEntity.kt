/*
 * Holds a distributor's title, which has no default and is required.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DistributorEntity(val title: String)
