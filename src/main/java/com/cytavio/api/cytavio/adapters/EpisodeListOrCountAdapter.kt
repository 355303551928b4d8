package com.cytavio.api.cytavio.adapters

import com.cytavio.api.cytavio.entities.EpisodeListOrCount
import rl.h0_2
import rl.p_2
import rl.r_2
import rl.u_2
import rl.u_2.b_2
import rl.z_2

class EpisodeListOrCountAdapter(val intAdapter: r_2<Int>) :
  r_2<EpisodeListOrCount>() {
  
  @p_2
  override fun fromJson(reader: u_2): EpisodeListOrCount {
    return if (reader.L() == b_2.BEGIN_ARRAY) {
      
      // An array is skipped whole and yields an empty EpisodeListOrCount; its items are never
      // read.
      reader.e0()
      EpisodeListOrCount()
    } else {
      // A null count becomes 0.
      val count = intAdapter.fromJson(reader) ?: 0
      EpisodeListOrCount(count = count)
    }
  }
  
  @h0_2
  override fun toJson(writer: z_2, value: EpisodeListOrCount?) {
    if (value == null) {
      writer.r()
      return
    }
    // Only a positive count is written as a number. Zero or less writes the same token as a null
    // value.
    if (value.count > 0) {
      val count = value.count
      intAdapter.toJson(writer, count)
    } else {
      value.list.isEmpty()
      writer.r()
    }
  }
}
