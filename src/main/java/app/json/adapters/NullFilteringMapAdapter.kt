/*
 * Reads the whole value into a tree, drops top-level map entries whose value is null, and then has
 * the delegate decode the result; writing goes to the delegate unchanged. For example
 * {"a":1,"b":null} reaches the delegate as {"a":1}.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class NullFilteringMapAdapter(private val delegate: JsonAdapter<Any?>) : JsonAdapter<Any?>() {
  override fun toJson(writer: JsonWriter, value: Any?) {
    delegate.toJson(writer, value)
  }

  override fun fromJson(reader: JsonReader): Any? {
    val value = reader.readJsonValue()
    return delegate.fromJsonValue(
      value?.let {
        try {
          (it as Map<Any?, Any?>).filterValues { v -> v != null }
        } catch (e: ClassCastException) {
          // not a map, pass the value through unchanged
          it
        }
      }
    )
  }
}
