/*
 * Converts PersonMovieListEntity to and from a JSON object, passing each property to a child
 * adapter that Moshi supplies once at construction. fromJson matches each key against a fixed name
 * table. It also records in a bitmask which properties that have defaults were present. If all of
 * them were present, it calls the constructor directly; otherwise it calls Kotlin's
 * default-argument constructor through reflection and caches it. toJson writes every property in a
 * fixed order under the same names, so the keys roleImages and award fill characters and awards in
 * both directions.
 */
package com.cytavio.api.cytavio.entities

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

class PersonMovieListEntityJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PersonMovieListEntity>() {
    @Volatile
    private var constructorRef: Constructor<PersonMovieListEntity>? = null

    /**
     * The order fixes the indexes that selectName returns below; the names roleImages and award
     * differ from the properties they fill, characters and awards.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "list",
            "hasMore",
            "count",
            "person",
            "best",
            "user",
            "roleImages",
            "award"
        )

    /**
     * MutableList::class.java is java.util.List at runtime, so this asks Moshi for its list
     * adapter; the last argument names the property in Moshi's error messages.
     */
    private val listOfMovieEntityAdapter: JsonAdapter<List<MovieEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                MovieEntity::class.java
            ),
            emptySet(),
            "list"
        )

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasMore")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")

    private val personEntityAdapter: JsonAdapter<PersonEntity> =
        moshi.adapter(PersonEntity::class.java, emptySet(), "person")

    /**
     * Nullable adapter: a JSON null for best is accepted and stored, unlike a null for list or
     * characters.
     */
    private val nullableMapOfStringListOfMovieEntityAdapter:
        JsonAdapter<Map<String, List<MovieEntity>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    MutableList::class.java,
                    MovieEntity::class.java
                )
            ),
            emptySet(),
            "best"
        )

    private val nullableMapOfStringUserDataEntityAdapter:
        JsonAdapter<Map<String, UserDataEntity>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                UserDataEntity::class.java
            ),
            emptySet(),
            "user"
        )

    /**
     * Labelled characters after the property, though the key it reads and writes is roleImages.
     */
    private val listOfMovieCharacterEntityAdapter:
        JsonAdapter<List<MovieCharacterEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                MovieCharacterEntity::class.java
            ),
            emptySet(),
            "characters"
        )

    /**
     * Labelled awards, though the key it reads and writes is award.
     */
    private val nullableAwardListEntityAdapter: JsonAdapter<AwardListEntity?> =
        moshi.adapter(AwardListEntity::class.java, emptySet(), "awards")

    /**
     * Capacity 43 is exactly the length of GeneratedJsonAdapter(PersonMovieListEntity): 21 + 21 +
     * 1 characters.
     */
    override fun toString(): String = buildString(43) {
        append("GeneratedJsonAdapter(").append("PersonMovieListEntity").append(')')
    }

    override fun fromJson(reader: JsonReader): PersonMovieListEntity {
        var list: List<MovieEntity>? = null
        // false and 0 are placeholders; when their bits stay set, the default-argument constructor
        // replaces them with the declared defaults.
        var hasMore: Boolean = false
        var count: Int = 0
        var person: PersonEntity? = null
        var best: Map<String, List<MovieEntity>>? = null
        var user: Map<String, UserDataEntity>? = null
        var characters: List<MovieCharacterEntity>? = null
        var awards: AwardListEntity? = null
        // Each cleared bit marks a property with a default value that was present in the JSON
        var mask0 = -1
        // Bits 0x1, 0x2, 0x4, 0x10, 0x20, 0x40 and 0x80 belong to list, hasMore, count, best,
        // user, characters and awards; 0x8 (person, which has no default) is never cleared.
        reader.beginObject()
        while (reader.hasNext()) {
            // The index follows options, and -1 means any name not in the table; a repeated key is
            // read again, and the last value wins.
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null throws here instead of falling back to the default, because the
                    // bit is cleared only after a non-null read.
                    list = listOfMovieEntityAdapter.fromJson(reader) ?: throw unexpectedNull("list",
                        "list", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    hasMore = booleanAdapter.fromJson(reader) ?: throw unexpectedNull("hasMore",
                        "hasMore", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    count = intAdapter.fromJson(reader) ?: throw unexpectedNull("count", "count",
                        reader)
                    mask0 = mask0 and 0x4.inv()
                }
                // person clears no bit: it has no default, so an absent key is caught only by the
                // missingProperty checks after the loop.
                3 -> person = personEntityAdapter.fromJson(reader) ?: throw unexpectedNull("person",
                    "person", reader)
                4 -> {
                    // An explicit null is kept and still clears the bit, so it replaces the
                    // default with null instead of letting the default apply.
                    best = nullableMapOfStringListOfMovieEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    user = nullableMapOfStringUserDataEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    characters =
                        listOfMovieCharacterEntityAdapter.fromJson(reader) ?: throw unexpectedNull(
                            "characters", "roleImages", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    awards = nullableAwardListEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0x80.inv()
                }
                -1 -> {
                    // Unknown keys are consumed together with their whole value, nested or not, so
                    // the loop stays aligned on the next name.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -248 is -1 minus 1+2+4+16+32+64+128 = 247, meaning all seven defaulted bits were
        // cleared; then list and characters were each assigned non-null, so the casts hold.
        if (mask0 == -248) {
            // All properties with defaults were read
            return PersonMovieListEntity(
                list = list as List<MovieEntity>,
                hasMore = hasMore,
                count = count,
                person = person ?: throw missingProperty("person", "person", reader),
                best = best,
                user = user,
                characters = characters as List<MovieCharacterEntity>,
                awards = awards
            )
        }
        // The signature lists the eight property types, then the Int mask and the marker class,
        // matching Kotlin's default-argument constructor.
        val localConstructor: Constructor<PersonMovieListEntity> = this.constructorRef
            ?: PersonMovieListEntity::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                PersonEntity::class.java,
                Map::class.java,
                Map::class.java,
                List::class.java,
                AwardListEntity::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // Set bits tell that constructor which parameters take their defaults; for example, JSON
        // without best and award leaves mask0 = -248 | 0x10 | 0x80 = -104, so only those two are
        // defaulted. The final null fills the marker parameter.
        return localConstructor.newInstance(
            list,
            hasMore,
            count,
            person ?: throw missingProperty("person", "person", reader),
            best,
            user,
            characters,
            awards,
            mask0,
            null
        )
    }

    /**
     * Writes all eight keys in table order; best, user and award may be null and go to their
     * nullable adapters as they are, while a null value as a whole is rejected.
     */
    override fun toJson(writer: JsonWriter, value: PersonMovieListEntity?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("list")
        listOfMovieEntityAdapter.toJson(writer, value.list)
        writer.name("hasMore")
        booleanAdapter.toJson(writer, value.hasMore)
        writer.name("count")
        intAdapter.toJson(writer, value.count)
        writer.name("person")
        personEntityAdapter.toJson(writer, value.person)
        writer.name("best")
        nullableMapOfStringListOfMovieEntityAdapter.toJson(writer, value.best)
        writer.name("user")
        nullableMapOfStringUserDataEntityAdapter.toJson(writer, value.user)
        // Written under roleImages so that fromJson's table reads it back into characters.
        writer.name("roleImages")
        listOfMovieCharacterEntityAdapter.toJson(writer, value.characters)
        writer.name("award")
        nullableAwardListEntityAdapter.toJson(writer, value.awards)
        writer.endObject()
    }
}
