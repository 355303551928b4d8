package app.extension

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

/**
 * The saved filters' JSON adapters that MoshiFactory adds: a range as [first, last], any
 * CharSequence as a plain string, and a set as the list of its elements.
 */
class IntRangeJsonAdapter : JsonAdapter<IntRange>() {
    override fun fromJson(reader: JsonReader): IntRange {
        reader.beginArray()
        val range = IntRange(reader.nextInt(), reader.nextInt())
        reader.endArray()
        return range
    }

    override fun toJson(writer: JsonWriter, value: IntRange?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginArray().value(value.first.toLong()).value(value.last.toLong()).endArray()
    }
}

class StringJsonAdapter : JsonAdapter<CharSequence>() {
    override fun fromJson(reader: JsonReader): CharSequence = reader.nextString()

    override fun toJson(writer: JsonWriter, value: CharSequence?) {
        writer.value(value?.toString())
    }
}

/**
 * Reads the list and keeps its order in a LinkedHashSet.
 */
class SetJsonAdapter<T>(private val listAdapter: JsonAdapter<List<*>>) : JsonAdapter<Set<T>>() {
    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): Set<T>? = listAdapter.fromJson(reader)?.let { LinkedHashSet(it as List<T>) }

    override fun toJson(writer: JsonWriter, value: Set<T>?) {
        listAdapter.toJson(writer, value?.toList())
    }
}
