/*
 * Converts ProductionCompanyEntity to and from a JSON object of six keys. Reading records in a bit
 * mask which keys were present and refuses JSON null for any of them. When all six arrive, it
 * calls the constructor directly; otherwise it calls Kotlin's default-arguments constructor
 * through reflection, so the class's own defaults fill the gaps. That constructor is looked up on
 * first need and then cached.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class ProductionCompanyEntityJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ProductionCompanyEntity>() {
  private val options: JsonReader.Options = JsonReader.Options.of("company_id", "name", "type",
      "image", "image_width", "image_height")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val floatAdapter: JsonAdapter<Float> = moshi.adapter(Float::class.java, emptySet(),
      "imageWidth")

  /**
   * Volatile, so a constructor stored by one thread is seen by the others; two threads may still
   * both look it up, and each stores an equivalent reference.
   */
  @Volatile
  private var constructorRef: Constructor<ProductionCompanyEntity>? = null

  public override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("ProductionCompanyEntity").append(')') }

  public override fun fromJson(reader: JsonReader): ProductionCompanyEntity {
    // The primitive slots start at zero rather than null so that reflection can unbox them when
    // their key is absent; the default-arguments constructor then replaces them with the declared
    // default.
    var id: Int? = 0
    var name: String? = null
    var type: String? = null
    var image: String? = null
    var imageWidth: Float? = 0.0f
    var imageHeight: Float? = 0.0f
    // All bits start set, and reading a key clears its bit, from bit 0 for company_id up to bit 5
    // for image_height; a bit still set tells the constructor to use that parameter's default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for any key throws here instead of falling back to the default.
          id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "company_id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          image = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("image", "image",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          imageWidth = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageWidth",
              "image_width", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          imageHeight = floatAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageHeight",
              "image_height", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The low six bits are all clear only when every key was read, which also makes the non-null
    // assertions below hold; for example, input with only company_id and name gives 0xfffffffc, so
    // the reflective path runs.
    if (mask0 == 0xffffffc0.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return ProductionCompanyEntity(
          id = id!!,
          name = name!!,
          type = type!!,
          image = image!!,
          imageWidth = imageWidth!!,
          imageHeight = imageHeight!!,
      )
    }
    // The lookup names the six parameter types, then the trailing mask Int and the marker type
    // that Kotlin appends to a default-arguments constructor.
    val localConstructorRef = this.constructorRef
        ?: ProductionCompanyEntity::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
        String::class.java, String::class.java, String::class.java, Float::class.javaPrimitiveType,
        Float::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
    return localConstructorRef.newInstance(
          id,
          name,
          type,
          image,
          imageWidth,
          imageHeight,
          mask0,
          null,
    )
  }

  public override fun toJson(writer: JsonWriter, value_: ProductionCompanyEntity?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("company_id")
    intAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("image")
    stringAdapter.toJson(writer, value_.image)
    writer.name("image_width")
    floatAdapter.toJson(writer, value_.imageWidth)
    writer.name("image_height")
    floatAdapter.toJson(writer, value_.imageHeight)
    writer.endObject()
  }
}
