/*
 * Converts CollectionSearchResultEntity to and from JSON with Moshi. fromJson reads the keys in
 * any order into local variables and records in a bitmask which defaultable fields were present.
 * It then builds the entity either through the plain constructor or through a reflective defaults
 * constructor. toJson writes all five keys in a fixed order.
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

class CollectionSearchResultEntityJsonAdapter(moshi: Moshi): JsonAdapter<CollectionSearchResultEntity>() {
	/**
	 * The index of each name here is the case number that selectName returns in fromJson, so the
	 * order must match the when branches.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("list_id", "name", "cat_id", "cat_name", "mixtype")
	private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "id")
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "mixtype")

	@Volatile private var constructorRef: Constructor<CollectionSearchResultEntity>? = null
	override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(CollectionSearchResultEntity)") }

	@Suppress("UNCHECKED_CAST")
	override fun fromJson(reader: JsonReader): CollectionSearchResultEntity? {
		var id: Int? = null
		var name: String? = null
		var categoryId: Int? = 0
		var categoryName: String? = null
		var mixtype: String? = null
		// All bits start set; a set bit means "use the Kotlin default". Bit 2 (categoryId) and bit
		// 4 (mixtype) are cleared when their keys are read.
		var mask0 = -1

		reader.beginObject()
		// Unknown keys return -1 and are skipped. A repeated key overwrites the earlier value.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					id = intAdapter.fromJson(reader)
					if (id == null) {
						// An explicit JSON null for a non-null field fails here, while an absent
						// key fails only after the object ends.
						throw unexpectedNull("id", "list_id", reader)
					}
				}
				
				1 -> {
					name = stringAdapter.fromJson(reader)
					if (name == null) {
						throw unexpectedNull("name", "name", reader)
					}
				}
				
				2 -> {
					categoryId = intAdapter.fromJson(reader)
					if (categoryId == null) {
						throw unexpectedNull("categoryId", "cat_id", reader)
					}
					
					mask0 = mask0 and 0xfffffffbL.toInt()
				}
				
				3 -> {
					categoryName = stringAdapter.fromJson(reader)
					if (categoryName == null) {
						throw unexpectedNull("categoryName", "cat_name", reader)
					}
				}
				
				4 -> {
					mixtype = nullableStringAdapter.fromJson(reader)
					mask0 = mask0 and 0xffffffefL.toInt()
				}
				
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		
		reader.endObject()
		
		// 0xffffffeb is -1 with bits 2 and 4 cleared, so both defaultable keys were present.
		// Example: cat_id present but no mixtype gives 0xfffffffb, so the reflective path runs and
		// mixtype takes its default, null. categoryId!! cannot fail because the local starts at 0.
		return if (mask0 == 0xffffffebL.toInt()) {
			CollectionSearchResultEntity(
				id = id ?: throw missingProperty("id", "list_id", reader),
				name = name ?: throw missingProperty("name", "name", reader),
				categoryId = categoryId!!,
				categoryName = categoryName ?: throw missingProperty("categoryName", "cat_name", reader),
				mixtype = mixtype
			)
		} else {
			(this.constructorRef ?: CollectionSearchResultEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType!!, String::class.java, Int::class.javaPrimitiveType!!, String::class.java, String::class.java, Int::class.javaPrimitiveType!!, Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
				this@CollectionSearchResultEntityJsonAdapter.constructorRef = this
			}).newInstance(
				id ?: throw missingProperty("id", "list_id", reader),
				name ?: throw missingProperty("name", "name", reader),
				categoryId!!,
				categoryName ?: throw missingProperty("categoryName", "cat_name", reader),
				mixtype,
				mask0,
				null
			)
		}
	}

	/**
	 * A null value throws instead of writing JSON null; callers wanting null must use nullSafe().
	 */
	override fun toJson(writer: JsonWriter, value_: CollectionSearchResultEntity?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		
		writer.beginObject()
		writer.name("list_id")
		intAdapter.toJson(writer, value_.id)
		writer.name("name")
		stringAdapter.toJson(writer, value_.name)
		writer.name("cat_id")
		intAdapter.toJson(writer, value_.categoryId)
		writer.name("cat_name")
		stringAdapter.toJson(writer, value_.categoryName)
		writer.name("mixtype")
		nullableStringAdapter.toJson(writer, value_.mixtype)
		writer.endObject()
	}
}
