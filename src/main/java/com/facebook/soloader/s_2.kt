/*
 * Implements b_2 and s0_2. Its b delegates to SoLoader.m with first argument 0, and a and c do
 * nothing. With kind 5, hashCode and toString throw. The companion holds static helpers: two
 * lookups with a fallback, a bit-mask option builder and an unwrapper.
 */
package com.facebook.soloader

import com.google.android.gms.internal.measurement.ha_2
import reflect.lazy.d1_2
import jq.w1_2
import kotlin.jvm.internal.i0_2

class s_2(@JvmField val kind: Int) :
  ac.b_2,
  y4.s0_2 {
  
  override fun b(str: String?): Boolean {
    return SoLoader.m(0, str)
  }
  
  override fun a() {
  }
  
  override fun c() {
  }
  
  override fun hashCode(): Int {
    // Kind 5 throws NullPointerException, so such an instance fails when used as a hash key; every
    // other kind uses the inherited hash.
    return when (kind) {
      5 -> throw NullPointerException()
      else -> super.hashCode()
    }
  }
  
  override fun toString(): String {
    return when (kind) {
      5 -> throw NullPointerException()
      else -> super.toString()
    }
  }
  
  companion object {
    /**
     * Returns the Q0 result, or, when it is null, ha_2.b with the same receiver value and name.
     */
    @JvmStatic
    fun requireSerializer(receiver: sr.b_2, source: rr.a_2, name: String): or.a_2 = source.b().Q0(receiver.e(), name) ?: ha_2.b(receiver.e(), name)
    
    /**
     * For the fallback, the name is s() of the value's class wrapper, or that wrapper's toString
     * when s() is null.
     */
    @JvmStatic
    fun requireValueSerializer(receiver: sr.b_2, target: ur.x_2, value: Any): or.d_2 = target.b().R0(receiver.e(), value) ?: ha_2.b(receiver.e(), i0_2.a.b(value.javaClass).let { it.s() ?: it.toString() })
    
    /**
     * Bits of [defaultMask] select the default value for each optional argument.
     */
    @JvmStatic
    fun createOptions(
      securityManager: w1_2,
      includeFiltered: Boolean,
      kClass: d1_2?,
      defaultMask: Int
    ): hp.a_2 {
      // Example: defaultMask 5 sets bits 1 and 4, so filtered is false, flag is true because bit 2
      // is clear, and type is null. With mask 0 the passed values are used and flag is true.
      val filtered = if ((defaultMask and 1) != 0) false else includeFiltered
      val flag = (defaultMask and 2) == 0
      val type = if ((defaultMask and 4) != 0) null else kClass
      return hp.a_2(securityManager, flag, filtered, type?.let { c2.d_2.i(it) }, 34)
    }
    
    /**
     * A d_2 with a non-null a yields that a; anything else is cast to b_2 and throws
     * ClassCastException if it is not one.
     */
    @JvmStatic
    fun unwrap(obj: Any): io.ktor.util.internal.b_2 = ((obj as? io.ktor.util.internal.d_2)?.a) ?: (obj as io.ktor.util.internal.b_2)
    

  }
  
}
