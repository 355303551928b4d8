/*
 * Turns the event list screen's navigation bundle into typed arguments: a list type, an entity id
 * and a filter, all required. Arguments are read in declaration order, and the first one that is
 * missing, null or unstorable ends parsing with an exception. Callers therefore get either a
 * complete instance or nothing.
 */
package app.eventlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.fragments.compose.BundleUtils
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.domain.entities.EventListType
import java.io.Serializable

data class EventListFragmentArgs(
    val type: EventListType,
    val entityId: Int,
    val filter: Filter
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EventListFragmentArgs {
            val __type: EventListType?
            if (BundleUtils.containsKeyFor(bundle, "bundle", EventListFragmentArgs::class.java, "type")) {
                if (Parcelable::class.java.isAssignableFrom(EventListType::class.java) || Serializable::class.java.isAssignableFrom(EventListType::class.java)) {
                    // A value of another class under this key makes the cast throw
                    // ClassCastException, not IllegalArgumentException.
                    __type = bundle.get("type") as EventListType?
                } else {
                    throw UnsupportedOperationException(EventListType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
            if (__type == null) {
                throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
            }
            val __entityId: Int
            if (bundle.containsKey("entityId")) {
                // entityId is a primitive Int, so once the key exists no null check is needed.
                __entityId = bundle.getInt("entityId")
            } else {
                throw IllegalArgumentException("Required argument \"entityId\" is missing and does not have an android:defaultValue")
            }
            val __filter: Filter?
            if (bundle.containsKey("filter")) {
                if (Parcelable::class.java.isAssignableFrom(Filter::class.java) || Serializable::class.java.isAssignableFrom(Filter::class.java)) {
                    __filter = bundle.get("filter") as Filter?
                } else {
                    throw UnsupportedOperationException(Filter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
            }
            // Same rule as for type: a present key holding null is rejected.
            if (__filter == null) {
                throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.")
            }
            return EventListFragmentArgs(__type, __entityId, __filter)
        }
    }
}
