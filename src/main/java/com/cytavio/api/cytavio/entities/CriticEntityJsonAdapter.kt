/*
 * Converts CriticEntity to and from JSON with Moshi. fromJson reads keys in any order, rejects
 * explicit nulls for non-null fields and clears one mask bit per defaultable key found. When every
 * optional key was seen it calls the plain constructor. Otherwise it calls a cached reflective
 * defaults constructor that fills in the missing ones. toJson writes all six keys in a fixed
 * order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import com.squareup.moshi.`internal`.Util.missingProperty
import com.squareup.moshi.`internal`.Util.unexpectedNull

class CriticEntityJsonAdapter(moshi: Moshi): JsonAdapter<CriticEntity>() {
	/**
	 * Positions here map to the when cases in fromJson; reordering them would read values into the
	 * wrong fields.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("critic_id", "background", "comment", "rating", "signature", "timestamp")
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "background")
	private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "rating")

	@Volatile private var constructorRef: Constructor<CriticEntity>? = null
	override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(CriticEntity)") }

	@Suppress("UNCHECKED_CAST")
	override fun fromJson(reader: JsonReader): CriticEntity? {
		var id: Int? = null
		var background: String? = null
		var comment: String? = null
		var rating: Int? = null
		var signature: String? = null
		var timestamp: String? = null
		// Bits 1 to 5 stand for background, comment, rating, signature and timestamp; a bit still
		// set after parsing tells the defaults constructor to use that field's default.
		var mask0 = -1

		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					id = intAdapter.fromJson(reader)
					if (id == null) {
						throw unexpectedNull("id", "critic_id", reader)
					}
				}
				
				1 -> {
					background = stringAdapter.fromJson(reader)
					if (background == null) {
						throw unexpectedNull("background", "background", reader)
					}
					
					mask0 = mask0 and 0xfffffffdL.toInt()
				}
				
				2 -> {
					comment = stringAdapter.fromJson(reader)
					if (comment == null) {
						throw unexpectedNull("comment", "comment", reader)
					}
					
					mask0 = mask0 and 0xfffffffbL.toInt()
				}
				
				3 -> {
					// rating may be JSON null, so it is not checked, but its bit is still cleared,
					// keeping the explicit null rather than the default.
					rating = nullableIntAdapter.fromJson(reader)
					mask0 = mask0 and 0xfffffff7L.toInt()
				}
				
				4 -> {
					signature = stringAdapter.fromJson(reader)
					if (signature == null) {
						throw unexpectedNull("signature", "signature", reader)
					}
					
					mask0 = mask0 and 0xffffffefL.toInt()
				}
				
				5 -> {
					timestamp = stringAdapter.fromJson(reader)
					if (timestamp == null) {
						throw unexpectedNull("timestamp", "timestamp", reader)
					}
					
					mask0 = mask0 and 0xffffffdfL.toInt()
				}
				
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		
		reader.endObject()
		
		// 0xffffffc1 is -1 with bits 1 to 5 cleared, meaning every optional key appeared, so the
		// casts cannot fail. Example: only critic_id and rating present gives 0xfffffff7, so the
		// reflective path runs and the four strings become "".
		return if (mask0 == 0xffffffc1L.toInt()) {
			CriticEntity(
				id = id ?: throw missingProperty("id", "critic_id", reader),
				background = background as String,
				comment = comment as String,
				rating = rating,
				signature = signature as String,
				timestamp = timestamp as String
			)
		} else {
			(this.constructorRef ?: CriticEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType!!, String::class.java, String::class.java, Int::class.javaObjectType, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
				// Caches the reflective constructor so later calls skip the lookup.
				this@CriticEntityJsonAdapter.constructorRef = this
			}).newInstance(
				id ?: throw missingProperty("id", "critic_id", reader),
				background,
				comment,
				rating,
				signature,
				timestamp,
				mask0,
				null
			)
		}
	}

	/**
	 * Writes every field, including a null rating, after refusing a null entity.
	 */
	override fun toJson(writer: JsonWriter, value_: CriticEntity?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		
		writer.beginObject()
		writer.name("critic_id")
		intAdapter.toJson(writer, value_.id)
		writer.name("background")
		stringAdapter.toJson(writer, value_.background)
		writer.name("comment")
		stringAdapter.toJson(writer, value_.comment)
		writer.name("rating")
		nullableIntAdapter.toJson(writer, value_.rating)
		writer.name("signature")
		stringAdapter.toJson(writer, value_.signature)
		writer.name("timestamp")
		stringAdapter.toJson(writer, value_.timestamp)
		writer.endObject()
	}
}
