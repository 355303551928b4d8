/*
 * Reads the filter screen's navigation arguments from a Bundle into a typed value: a user id and
 * two filters, all required. fromBundle checks each key in turn and throws on the first one that
 * is missing, null or of an unsupported type. A partly filled bundle therefore never yields an
 * instance.
 */
package app.eventlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.fragments.compose.BundleUtils
import com.cytavio.domain.entities.filter.Filter
import java.io.Serializable

data class EventListFilterFragmentArgs(
    val userId: Int,
    val modelFilter: Filter,
    val initialFilter: Filter
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): EventListFilterFragmentArgs {
            val __userId: Int
            // Presence of userId is checked through BundleUtils, while the other two keys use
            // containsKey directly.
            if (BundleUtils.containsKeyFor(bundle, "bundle", EventListFilterFragmentArgs::class.java, "userId")) {
                // getInt returns a primitive, so no null check follows for this argument.
                __userId = bundle.getInt("userId")
            } else {
                throw IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue")
            }
            val __modelFilter: Filter?
            if (bundle.containsKey("modelFilter")) {
                // Runtime guard that Filter can be stored in a Bundle. If it cannot,
                // UnsupportedOperationException is thrown even though the key exists.
                if (Parcelable::class.java.isAssignableFrom(Filter::class.java) || Serializable::class.java.isAssignableFrom(Filter::class.java)) {
                    __modelFilter = bundle.get("modelFilter") as Filter?
                } else {
                    throw UnsupportedOperationException(Filter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"modelFilter\" is missing and does not have an android:defaultValue")
            }
            // A key mapped to null counts as an error rather than a missing value, so null is
            // rejected with its own message.
            if (__modelFilter == null) {
                throw IllegalArgumentException("Argument \"modelFilter\" is marked as non-null but was passed a null value.")
            }
            val __initialFilter: Filter?
            if (bundle.containsKey("initialFilter")) {
                if (Parcelable::class.java.isAssignableFrom(Filter::class.java) || Serializable::class.java.isAssignableFrom(Filter::class.java)) {
                    __initialFilter = bundle.get("initialFilter") as Filter?
                } else {
                    throw UnsupportedOperationException(Filter::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"initialFilter\" is missing and does not have an android:defaultValue")
            }
            if (__initialFilter == null) {
                throw IllegalArgumentException("Argument \"initialFilter\" is marked as non-null but was passed a null value.")
            }
            return EventListFilterFragmentArgs(__userId, __modelFilter, __initialFilter)
        }
    }
}
