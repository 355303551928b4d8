/*
 * Holds one role entry parsed by generated Moshi code from renamed JSON keys. @ToInt and
 * @ToBoolean are qualifiers, so whichever adapters are registered for them read those fields, and
 * absent keys keep the defaults shown.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToBoolean
import com.cytavio.api.cytavio.adapters.ToInt
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MovieCharacterEntity(
	@Json(name = "name")
	val movieTitle: String = "",
	@ToInt
	@Json(name = "id")
	val movieId: Int = 0,
	@ToBoolean
	@Json(name = "isSerial")
	val isSeries: Boolean = false,
	@ToInt
	val year: Int = 0,
	@ToInt
	@Json(name = "year_serial_b")
	val startSeriesYear: Int = 0,
	@ToInt
	@Json(name = "year_serial_e")
	val endSeriesYear: Int = 0,

	@ToInt
	@Json(name = "filming_age")
	val personAge: Int = 0,
	@Json(name = "role")
	val roleName: String = "",
	@Json(name = "role_original")
	val originalRoleName: String = "",
	@Json(name = "name_orig")
	val originalMovieTitle: String = "",
	@Json(name = "role_image")
	val characterPicture: PictureEntity? = null
)
