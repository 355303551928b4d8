package com.cytavio.api.cytavio.adapters

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import rl.r_2
import rl.t_2
import rl.u_2
import rl.u_2.b_2
import rl.z_2

/**
 * Kept at runtime so it can be read by reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@t_2
annotation class ItemOrList {
  
  class ItemOrListAdapter(
    val listAdapter: r_2<List<Any>>,
    val itemAdapter: r_2<Any>
  ) : r_2<Any>() {
    override fun fromJson(reader: u_2): Any {
      // An array goes to listAdapter. Any other value is wrapped as a one-item list, and a null
      // from either adapter becomes an empty list.
      return if (reader.L() == b_2.BEGIN_ARRAY) {
        listAdapter.fromJson(reader)
      } else {
        val item = itemAdapter.fromJson(reader)
        val mixType = item?.let {
          listOf(item)
        }
        
        mixType
      } ?: emptyList<Any>()
    }
    
    override fun toJson(writer: z_2, value: Any?) {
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
