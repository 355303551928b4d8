/*
 * Supplies Moshi with an adapter only when the requested type is exactly EpisodeListOrCount,
 * wrapping Moshi's int adapter in an EpisodeListOrCountAdapter; every other type gets null, so
 * Moshi goes on to other factories.
 */
package app.json.adapters

import com.cytavio.api.cytavio.adapters.EpisodeListOrCountAdapter
import com.cytavio.api.cytavio.entities.EpisodeListOrCount
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class EpisodeListOrCountAdapterFactory : JsonAdapter.Factory {
  override fun create(
      type: Type,
      annotations: Set<Annotation?>,
      moshi: Moshi
  ): JsonAdapter<*>? =
      if (type == EpisodeListOrCount::class.java) EpisodeListOrCountAdapter(
          moshi.adapter(
              Int::class.javaPrimitiveType!!,
              annotations,
              null
          )
      ) else null
}
