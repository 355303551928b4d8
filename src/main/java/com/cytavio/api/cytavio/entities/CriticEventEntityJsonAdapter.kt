/*
 * Converts CriticEventEntity to and from JSON by delegating the nested critic and movie objects to
 * adapters obtained from Moshi. Both keys are required and non-null. Since neither has a default,
 * fromJson always uses the plain constructor.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CriticEventEntityJsonAdapter(moshi: Moshi): JsonAdapter<CriticEventEntity>() {
	private val options: JsonReader.Options = JsonReader.Options.of("critic", "movie")
	private val criticEntityAdapter: JsonAdapter<CriticEntity> = moshi.adapter(CriticEntity::class.java, emptySet(), "critic")
	private val movieEntityAdapter: JsonAdapter<MovieEntity> = moshi.adapter(MovieEntity::class.java, emptySet(), "movie")

	override fun toString(): String = buildString(39) { append("GeneratedJsonAdapter(CriticEventEntity)") }

	override fun fromJson(reader: JsonReader): CriticEventEntity? {
		var critic: CriticEntity? = null
		var movie: MovieEntity? = null

		reader.beginObject()
		while (reader.hasNext()) {
			// Unknown keys are skipped. A repeated key replaces the earlier nested object.
			when (reader.selectName(options)) {
				0 -> {
					critic = criticEntityAdapter.fromJson(reader)
					if (critic == null) {
						throw unexpectedNull("critic", "critic", reader)
					}
				}
				
				1 -> {
					movie = movieEntityAdapter.fromJson(reader)
					if (movie == null) {
						throw unexpectedNull("movie", "movie", reader)
					}
				}
				
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		
		reader.endObject()
		// An absent critic or movie key throws missingProperty here, after the whole object has
		// been consumed.
		return CriticEventEntity(
			critic = critic ?: throw missingProperty("critic", "critic", reader),
			movie = movie ?: throw missingProperty("movie", "movie", reader)
		)
	}

	/**
	 * A null event throws instead of being written as JSON null.
	 */
	override fun toJson(writer: JsonWriter, value_: CriticEventEntity?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		
		writer.beginObject()
		writer.name("critic")
		criticEntityAdapter.toJson(writer, value_.critic)
		writer.name("movie")
		movieEntityAdapter.toJson(writer, value_.movie)
		writer.endObject()
	}
}
