/*
 * Builds the navigation directions for the global action that opens the news screen, with a single
 * required entity type argument.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.R
import java.io.Serializable

data class NewsFragmentAction(
  val entityType: EntityType
) : NavDirections {
  override val actionId: Int = R.id.action_global_newsFragment

  override val arguments: Bundle
    @Suppress("CAST_NEVER_SATISFIES")
    get() {
      val result = Bundle()
      // The entity type is stored as Parcelable or Serializable, depending on its class. If it is
      // neither, building the arguments throws.
      if (Parcelable::class.java.isAssignableFrom(EntityType::class.java)) {
        result.putParcelable("entityType", this.entityType as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EntityType::class.java)) {
        result.putSerializable("entityType", this.entityType as Serializable)
      } else {
        throw UnsupportedOperationException(EntityType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun toString(): String =
    "ActionGlobalNewsFragment(entityType=$entityType)"
}
