package com.cytavio.api.cytavio.adapters

import rl.h0_2
import rl.p_2
import rl.r_2
import rl.u_2
import rl.u_2.b_2
import rl.z_2
import vq.g

class IntAdapter : r_2<Int?>() {
  @p_2
  override fun fromJson(reader: u_2): Int? {
    var value: Int? = 0
    when (reader.L()) {
      b_2.STRING -> {
        val str = reader.K()
        // A string that g() cannot turn into an Int yields 0.
        value = str.g() ?: 0
      }
      // true maps to 1, false to 0.
      b_2.BOOLEAN -> value = if (reader.o()) 1 else 0
      b_2.NUMBER -> value = reader.t()
      // JSON null is consumed and still returns 0, not null.
      b_2.NULL -> reader.F()
      else -> Unit
    }
    return value
  }
  
  @h0_2
  override fun toJson(writer: z_2, value: Int?) {
    if (value == null) {
      writer.r()
    } else {
      writer.L(value)
    }
  }
}
