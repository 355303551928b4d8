/*
 * Converts ProductionCompanyListEntity to and from a JSON object with the keys "list", "hasMore"
 * and "count". Each value is read and written by an adapter that Moshi supplies for that
 * property's type. fromJson accepts the keys in any order and skips unknown ones. It records which
 * keys appeared in a bit mask, then uses the primary constructor if every key came, or a cached
 * reflective constructor if any were missing. toJson writes all three keys in a fixed order.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

@Suppress("DEPRECATION")
public class ProductionCompanyListEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductionCompanyListEntity>() {
    /**
     * The index of each name here is what selectName returns and what the when branches match: 0
     * list, 1 hasMore, 2 count, and -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "count")

    private val listOfProductionCompanyEntityAdapter: JsonAdapter<List<ProductionCompanyEntity>> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, ProductionCompanyEntity::class.java),
            emptySet(),
            "list",
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "hasMore")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "count")

    /**
     * Volatile makes a constructor looked up on one thread visible to others. If two threads race,
     * each does its own lookup and either result works.
     */
    @Volatile
    private var constructorRef: Constructor<ProductionCompanyListEntity>? = null

    override fun toString(): String = "GeneratedJsonAdapter(ProductionCompanyListEntity)"

    override fun fromJson(reader: JsonReader): ProductionCompanyListEntity {
        reader.beginObject()
        var list: List<ProductionCompanyEntity>? = null
        // The starting values false and 0 are placeholders only: if the key never appears, its
        // mask bit stays set and the reflective constructor ignores the passed value in favour of
        // the declared default.
        var hasMore: Boolean? = false
        var count: Int? = 0
        // Every bit starts set, and reading a key clears its bit (1 list, 2 hasMore, 4 count). A
        // bit still set at the end means that property was absent.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Skipping both the name and the value keeps the reader positioned at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    list = this.listOfProductionCompanyEntityAdapter.fromJson(reader)
                    if (list == null) {
                        // An explicit JSON null is rejected because the property is non-null,
                        // whereas an absent key just leaves the bit set.
                        throw Util.unexpectedNull("list", "list", reader)
                    }
                    mask0 = mask0 and 1.inv()
                }
                1 -> {
                    hasMore = this.booleanAdapter.fromJson(reader)
                    if (hasMore == null) {
                        throw Util.unexpectedNull("hasMore", "hasMore", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }
                2 -> {
                    count = this.intAdapter.fromJson(reader)
                    if (count == null) {
                        throw Util.unexpectedNull("count", "count", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }
            }
        }
        reader.endObject()
        // -8 is the value with bits 1, 2 and 4 cleared, meaning all keys were present. For
        // example, with only list and count present, -1 & ~1 & ~4 = -6, which takes the reflective
        // path.
        if (mask0 == -8) {
            return ProductionCompanyListEntity(
                list = list!!,
                hasMore = hasMore!!,
                count = count!!,
            )
        } else {
            // The parameter list is the three property types, then an int carrying the mask, then
            // the marker type. The lookup runs once, and its result is stored in constructorRef.
            val localConstructor: Constructor<ProductionCompanyListEntity> =
                this.constructorRef ?: ProductionCompanyListEntity::class.java.getDeclaredConstructor(
                    List::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also {
                    this.constructorRef = it
                }
            // The trailing null fills the marker parameter. The mask tells the constructor which
            // arguments to replace with defaults.
            return localConstructor.newInstance(
                list,
                hasMore,
                count,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: ProductionCompanyListEntity?,
    ) {
        @Suppress("NAME_SHADOWING")
        if (value_ == null) {
            // Null values are refused here; the adapter must be wrapped with nullSafe() to write
            // them.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        this.listOfProductionCompanyEntityAdapter.toJson(writer, value_.list)
        writer.name("hasMore")
        this.booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.endObject()
    }
}
