package app.json.adapters

import com.cytavio.api.cytavio.adapters.FormattedDateAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Serves FormattedDateAdapter for Pair whose type arguments are exactly [types]
 * (Pair<Date, String>: the date and the pattern it is shown with); null for any other type.
 */
class DateFormatAdapterFactory(private val types: Array<Class<*>>) : JsonAdapter.Factory {
  override fun create(
      type: Type,
      annotations: Set<Annotation?>,
      moshi: Moshi
  ): JsonAdapter<*>? =
      if (type is ParameterizedType && Types.getRawType(type) == Pair::class.java &&
          type.actualTypeArguments.contentEquals(types)) FormattedDateAdapter() else null
}
