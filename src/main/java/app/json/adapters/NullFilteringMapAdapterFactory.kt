/*
 * Wraps the adapter that Moshi would otherwise pick for any type in a NullFilteringMapAdapter;
 * nextAdapter skips this factory, so the wrapper never wraps itself.
 */
package app.json.adapters

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

class NullFilteringMapAdapterFactory : JsonAdapter.Factory {
  override fun create(
      type: Type,
      annotations: Set<Annotation?>,
      moshi: Moshi
  ): JsonAdapter<*> = NullFilteringMapAdapter(
      moshi.nextAdapter(
          this,
          type,
          annotations
      )
  )
}
