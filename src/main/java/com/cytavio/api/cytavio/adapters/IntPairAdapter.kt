package com.cytavio.api.cytavio.adapters

import jn.l_2
import rl.h0_2
import rl.p_2
import rl.r_2
import rl.u_2
import rl.u_2.b_2
import rl.z_2

class IntPairAdapter : r_2<l_2<Int?, Int?>?>() {
  @p_2
  override fun fromJson(reader: u_2): l_2<Int?, Int?>? {
    // Only a JSON array is read; any other token returns null.
    if (reader.L() === b_2.BEGIN_ARRAY) {
      // Exactly two slots are read, and either may be null, so [null, 5] gives (null, 5).
      reader.b()
      var first: Int?
      if (reader.L() === b_2.NULL) {
        first = null
        reader.F()
      } else {
        first = reader.t()
      }
      var second: Int?
      if (reader.L() === b_2.NULL) {
        second = null
        reader.F()
      } else {
        second = reader.t()
      }
      reader.i()
      return l_2(first, second)
    }
    
    return null
  }
  
  @h0_2
  override fun toJson(writer: z_2, value: l_2<Int?, Int?>?) {
    if (value == null) {
      writer.r()
    } else {
      // Written as a two-element array, the form fromJson reads.
      writer.b()
      writer.L(value.n)
      writer.L(value.o)
      writer.j()
    }
  }
}
