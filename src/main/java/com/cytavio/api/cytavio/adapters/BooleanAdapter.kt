/*
 * Reads loosely typed booleans for values marked @ToBoolean. Arrays and objects return false
 * without being consumed, and writing always throws NotImplementedError.
 */
package com.cytavio.api.cytavio.adapters

import com.squareup.moshi.ToJson
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader

class BooleanAdapter {
  
  @ToBoolean
  @FromJson
  fun fromJson(reader: JsonReader): Boolean {
    var value: Boolean
    
    when (reader.peek()) {
      JsonReader.Token.STRING -> {
        val str = reader.nextString()!!
        // Blank text, "false" and "0" give false; any other text, "False" included, gives true.
        value = !str.isBlank() && str != "false" && str != "0"
      }
      JsonReader.Token.BOOLEAN -> {
        value = reader.nextBoolean()
      }
      JsonReader.Token.NUMBER -> {
        // Any non-zero integer is true; fractional numbers make nextInt throw.
        val number = reader.nextInt()
        value = number!=0
      }
      JsonReader.Token.NULL -> {
        value = false
        reader.nextNull()
      }
      else-> return false as Boolean
    }
    return value as Boolean
  }
  
  @ToJson
  fun toJson(@ToBoolean value: Boolean): Boolean {
    
    throw NotImplementedError()
  }
  
}
