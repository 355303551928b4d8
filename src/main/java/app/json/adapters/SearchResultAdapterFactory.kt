/*
 * Registers SearchResultAdapter for the exact SearchResultEntity type only and returns null for
 * every other type.
 */
package app.json.adapters

import com.cytavio.api.cytavio.entities.CollectionSearchResultEntity
import com.cytavio.api.cytavio.entities.MovieEntity
import com.cytavio.api.cytavio.entities.PersonEntity
import com.cytavio.api.cytavio.entities.SearchResultEntity
import com.cytavio.api.cytavio.entities.UserEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class SearchResultAdapterFactory : JsonAdapter.Factory {
  override fun create(
      type: Type,
      annotations: Set<Annotation?>,
      moshi: Moshi
  ): JsonAdapter<*>? {
    return if (type == SearchResultEntity::class.java)
      // List order is the order in which decoding is tried. When more than one adapter can read
      // the same payload and pass the mixtype check, MovieEntity wins over PersonEntity,
      // UserEntity and CollectionSearchResultEntity. Each adapter receives the caller's
      // annotations.
      SearchResultAdapter(listOf(
          moshi.adapter(MovieEntity::class.java, annotations, null),
          moshi.adapter(PersonEntity::class.java, annotations, null),
          moshi.adapter(UserEntity::class.java, annotations, null),
          moshi.adapter(CollectionSearchResultEntity::class.java, annotations, null)
      ))
    else
      null
  }
}
