/*
 * Rebuilds the excluding-list filter screen's navigation arguments from a Bundle. fromBundle reads
 * five required values in a fixed order: filter, movieListType, filterKey, entityId, listenerId.
 * It throws on the first one that is absent or null, so it never returns a partly filled object.
 * Object-typed values are cast only after their class passes a Parcelable-or-Serializable check,
 * and the two ids are read as strings. Only the filter's presence is tested through
 * BundleUtils.containsKeyFor; the rest use Bundle.containsKey.
 */
package app.wellador

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.fragments.compose.BundleUtils
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.Filter
import java.io.Serializable

data class ExcludingListFilterFragmentArgs(
    val filter: Filter,
    val movieListType: MovieListType,
    val filterKey: RequestKey,
    val entityId: String,
    val listenerId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExcludingListFilterFragmentArgs {
            val __filter: Filter?
            if (BundleUtils.containsKeyFor(
                    bundle,
                    "bundle",
                    ExcludingListFilterFragmentArgs::class.java,
                    "filter"
                )
            ) {
                // This check depends only on the declared class, not on the stored value, so it
                // gives the same answer on every call. If Filter were neither Parcelable nor
                // Serializable, every call would throw UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(Filter::class.java) || Serializable::class.java.isAssignableFrom(
                        Filter::class.java
                    )
                ) {
                    // Bundle's untyped get returns the stored object. A value of another type
                    // fails the cast with ClassCastException, while a stored null passes the
                    // nullable cast and is caught just below.
                    __filter = bundle["filter"] as Filter?
                    if (__filter == null) {
                        throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${Filter::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
            }
            // From here on presence is tested with plain containsKey, so a key that is present but
            // mapped to null is reported as a null value rather than as missing.
            val __movieListType: MovieListType?
            if (bundle.containsKey("movieListType")) {
                if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java) || Serializable::class.java.isAssignableFrom(
                        MovieListType::class.java
                    )
                ) {
                    __movieListType = bundle["movieListType"] as MovieListType?
                    if (__movieListType == null) {
                        throw IllegalArgumentException("Argument \"movieListType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${MovieListType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"movieListType\" is missing and does not have an android:defaultValue")
            }
            val __filterKey: RequestKey?
            if (bundle.containsKey("filterKey")) {
                if (Parcelable::class.java.isAssignableFrom(RequestKey::class.java) || Serializable::class.java.isAssignableFrom(
                        RequestKey::class.java
                    )
                ) {
                    __filterKey = bundle["filterKey"] as RequestKey?
                    if (__filterKey == null) {
                        throw IllegalArgumentException("Argument \"filterKey\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${RequestKey::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterKey\" is missing and does not have an android:defaultValue")
            }
            val __entityId: String?
            if (bundle.containsKey("entityId")) {
                // getString returns null both for a stored null and for a non-String value under
                // this key, so either case ends in the non-null error below.
                __entityId = bundle.getString("entityId")
                if (__entityId == null) {
                    throw IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entityId\" is missing and does not have an android:defaultValue")
            }
            val __listenerId: String?
            if (bundle.containsKey("listenerId")) {
                __listenerId = bundle.getString("listenerId")
                if (__listenerId == null) {
                    throw IllegalArgumentException("Argument \"listenerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"listenerId\" is missing and does not have an android:defaultValue")
            }
            // Values are passed by position in constructor order. entityId and listenerId are both
            // Strings, so swapping them here, or reordering the declared properties, would still
            // compile.
            return ExcludingListFilterFragmentArgs(
                __filter,
                __movieListType,
                __filterKey,
                __entityId,
                __listenerId
            )
        }
    }
}
