/*
 * Describes the global navigation action to the event list screen together with its three
 * arguments. Each read of arguments packs the list type, the entity id and the filter into a new
 * Bundle. It stores each object as Parcelable or Serializable according to its declared class, and
 * throws UnsupportedOperationException when a class is neither. equals, hashCode and toString all
 * use the same three fields.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.EventListType
import java.io.Serializable

class EventListFragmentArgs(
    val type: EventListType,
    val entityId: Int,
    val filter: Filter
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_global_eventListFragment


  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test is on the declared class, so every instance takes the same branch; a type
      // implementing both interfaces is stored as Parcelable.
      if (Parcelable::class.java.isAssignableFrom(EventListType::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("type", this.type as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EventListType::class.java)) {
        result.putSerializable("type", this.type as Serializable)
      } else {
        throw UnsupportedOperationException(EventListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      result.putInt("entityId", this.entityId)
      if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
        @Suppress("UNCHECKED_CAST")
        result.putParcelable("filter", this.filter as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(Filter::class.java)) {
        result.putSerializable("filter", this.filter as Serializable)
      } else {
        throw UnsupportedOperationException(Filter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false

    other as EventListFragmentArgs

    if (type != other.type) return false
    if (entityId != other.entityId) return false
    if (filter != other.filter) return false

    return true
  }

  override fun hashCode(): Int {
    // Example: type hash t, entityId 7 and filter hash f give (31·t + 7)·31 + f, with Int overflow
    // wrapping silently.
    var result = type.hashCode()
    result = 31 * result + entityId
    result = 31 * result + filter.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionGlobalEventListFragment(type=$type, entityId=$entityId, filter=$filter)"
  }
}
