package com.cytavio.api.cytavio.adapters

import jn.k_2
import rl.h0_2
import rl.p_2
import rl.u_2
import rl.u_2.b_2
import vq.F

class BooleanAdapter {
  
  @ToBoolean
  @p_2
  fun fromJson(reader: u_2): Boolean {
    var value: Boolean
    
    when (reader.L()) {
      b_2.STRING -> {
        val str = reader.K()!!
        // The strings "false" and "0", and any for which F() holds, are false. Every other string,
        // even "no", is true.
        value = !str.F() && str != "false" && str != "0"
      }
      b_2.BOOLEAN -> {
        value = reader.o()
      }
      b_2.NUMBER -> {
        val number = reader.t()
        value = number!=0
      }
      b_2.NULL -> {
        value = false
        // The null token is consumed so the reader moves past it.
        reader.F()
      }
      else-> return false as Boolean
    }
    return value as Boolean
  }
  
  @h0_2
  fun toJson(@ToBoolean value: Boolean): Boolean {
    
    // Writing is not supported; this always throws.
    throw k_2()
  }
  
}
