/*
 * Qualifier for values that may be one item or an array. The nested adapter reads both forms as a
 * List and writes one-element lists back as a bare item.
 */
package com.cytavio.api.cytavio.adapters

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonQualifier
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

@Retention(AnnotationRetention.RUNTIME)
@JsonQualifier
annotation class ItemOrList {
  
  class ItemOrListAdapter(
    val listAdapter: JsonAdapter<List<Any>>,
    val itemAdapter: JsonAdapter<Any>
  ) : JsonAdapter<Any>() {
    override fun fromJson(reader: JsonReader): Any {
      return if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
        listAdapter.fromJson(reader)
      } else {
        val item = itemAdapter.fromJson(reader)
        val mixType = item?.let {
          listOf(item)
        }
        
        // The elvis applies to both branches, so a null item or a null array becomes an empty
        // list.
        mixType
      } ?: emptyList<Any>()
    }
    
    override fun toJson(writer: JsonWriter, value: Any?) {
      // A value that is neither a List nor null throws ClassCastException.
      val list = value as List<Any>?
      if (list != null && list.size == 1) {
        val item = list[0]
        itemAdapter.toJson(writer, item)
      } else {
        listAdapter.toJson(writer, list)
      }
    }
  }
  
  
}
