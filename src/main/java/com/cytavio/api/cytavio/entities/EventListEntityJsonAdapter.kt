/*
 * Converts JSON objects to EventListEntity values and back with Moshi. Reading matches each key
 * against a fixed name table, decodes its value with a per-type delegate adapter taken from the
 * Moshi instance, and records in a bit mask which of the ten properties appeared. When all ten
 * appear, the primary constructor is called directly. Otherwise a reflective, default-filling
 * constructor is looked up once, cached, and invoked with that mask. Writing emits all ten keys in
 * the same order as the name table, whatever their values.
 */
package com.cytavio.api.cytavio.entities

import java.lang.reflect.Constructor

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util

class EventListEntityJsonAdapter(moshi: Moshi) : JsonAdapter<EventListEntity>() {
    /**
     * The position of each name here is the index selectName returns in fromJson, so reordering
     * this list means renumbering the when branches; "genreskeyword" feeds specialGenres and
     * "user" feeds userData.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("list", "hasMore", "count", "genres", "genreskeyword", "countries", "vod", "years", "user", "counters")
    private val listOfEventEntityAdapter: JsonAdapter<List<EventEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, EventEntity::class.java), emptySet(), "list")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "hasMore")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "count")
    /**
     * This one list adapter serves all five NamedEntity list properties: genres, specialGenres,
     * countries, vod and years.
     */
    private val listOfNamedEntityAdapter: JsonAdapter<List<NamedEntity>> = moshi.adapter(Types.newParameterizedType(List::class.java, NamedEntity::class.java), emptySet(), "genres")
    private val mapOfStringUserDataEntityAdapter: JsonAdapter<Map<String, UserDataEntity>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, UserDataEntity::class.java), emptySet(), "userData")
    /**
     * The boxed Int class is used because a map's values must be objects.
     */
    private val mapOfStringIntAdapter: JsonAdapter<Map<String, Int>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Int::class.javaObjectType), emptySet(), "counters")
    
    /**
     * Caches the default-filling constructor. The volatile write makes one thread's lookup visible
     * to others, and two threads racing on the first lookup only repeat the same reflective
     * search.
     */
    @Volatile
    private var constructorRef: Constructor<EventListEntity>? = null
    
    override fun toString(): String {
        return "GeneratedJsonAdapter(EventListEntity)"
    }
    
    override fun fromJson(reader: JsonReader): EventListEntity {
        var list: List<EventEntity>? = null
        // hasMore and count start at false and 0 rather than null so that, when they are absent,
        // newInstance can still unbox them into the primitive parameters; the constructor replaces
        // them with defaults because their mask bits remain set.
        var hasMore: Boolean? = false
        var count: Int? = 0
        var genres: List<NamedEntity>? = null
        var specialGenres: List<NamedEntity>? = null
        var countries: List<NamedEntity>? = null
        var vod: List<NamedEntity>? = null
        var years: List<NamedEntity>? = null
        var userData: Map<String, UserDataEntity>? = null
        var counters: Map<String, Int>? = null
        
        reader.beginObject()
        // Each cleared bit marks a property that was read from the JSON.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, so extra fields in the
                    // payload do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                
                0 -> {
                    // An explicit JSON null for any property is rejected with an exception that
                    // names both the Kotlin property and the JSON key, rather than falling back to
                    // the default.
                    list =
                        this.listOfEventEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "list", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                
                1 -> {
                    hasMore =
                        this.booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hasMore", "hasMore", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                
                2 -> {
                    count = this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("count", "count", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                
                3 -> {
                    genres =
                        this.listOfNamedEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("genres", "genres", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                
                4 -> {
                    specialGenres =
                        this.listOfNamedEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("specialGenres", "genreskeyword", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                
                5 -> {
                    countries =
                        this.listOfNamedEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("countries", "countries", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                
                6 -> {
                    vod = this.listOfNamedEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("vod", "vod", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                
                7 -> {
                    years =
                        this.listOfNamedEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("years", "years", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                
                8 -> {
                    userData = this.mapOfStringUserDataEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "userData",
                        "user",
                        reader
                    )
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                
                9 -> {
                    counters =
                        this.mapOfStringIntAdapter.fromJson(reader) ?: throw Util.unexpectedNull("counters", "counters", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
            }
        }
        reader.endObject()
        // Ten cleared low bits leave 0xfffffc00. For example, reading only "list" and "count"
        // clears bits 0 and 2, which gives 0xfffffffa and takes the reflective path.
        if (mask0 == 0xfffffc00.toInt()) {
            return EventListEntity(
                list = list!!,
                hasMore = hasMore!!,
                count = count!!,
                genres = genres!!,
                specialGenres = specialGenres!!,
                countries = countries!!,
                vod = vod!!,
                years = years!!,
                userData = userData!!,
                counters = counters!!
            )
        } else {
            // Missing properties are filled in by the defaults constructor.
            val constructorRef = this.constructorRef ?: EventListEntity::class.java.getDeclaredConstructor(
                List::class.java,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                List::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ) .also { this.constructorRef = it}
            // The ten values are followed by the mask, whose set bits tell the constructor which
            // parameters to replace with their declared defaults. A null argument comes last,
            // matching the final marker parameter type.
            return constructorRef.newInstance(list,
                hasMore,
                count,
                genres,
                specialGenres,
                countries,
                vod,
                years,
                userData,
                counters,
                mask0,
                null
            )}
    }
    
    override fun toJson(writer: JsonWriter, value_: EventListEntity?) {
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        
        // Every key is written on each call, so properties still holding defaults appear in the
        // output, and reading that output back takes the direct-constructor path.
        writer.beginObject()
        writer.name("list")
        this.listOfEventEntityAdapter.toJson(writer, value_.list)
        writer.name("hasMore")
        this.booleanAdapter.toJson(writer, value_.hasMore)
        writer.name("count")
        this.intAdapter.toJson(writer, value_.count)
        writer.name("genres")
        this.listOfNamedEntityAdapter.toJson(writer, value_.genres)
        writer.name("genreskeyword")
        this.listOfNamedEntityAdapter.toJson(writer, value_.specialGenres)
        writer.name("countries")
        this.listOfNamedEntityAdapter.toJson(writer, value_.countries)
        writer.name("vod")
        this.listOfNamedEntityAdapter.toJson(writer, value_.vod)
        writer.name("years")
        this.listOfNamedEntityAdapter.toJson(writer, value_.years)
        // The userData property goes out under the key "user", the same name fromJson reads it
        // from.
        writer.name("user")
        this.mapOfStringUserDataEntityAdapter.toJson(writer, value_.userData)
        writer.name("counters")
        this.mapOfStringIntAdapter.toJson(writer, value_.counters)
        writer.endObject()
    }
}
