/*
 * Rebuilds the hide-status filter screen's navigation arguments from a Bundle. All five values are
 * required: filter, filterKey, movieListType, entityId and listenerId. fromBundle reads them in
 * declaration order and throws IllegalArgumentException at the first that is absent or null,
 * before any object is built. The three object values are cast only after their classes pass a
 * Parcelable-or-Serializable check, otherwise UnsupportedOperationException is thrown; the two ids
 * are read with getString.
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

/**
 * No property has a default, so direct construction must supply every value that fromBundle
 * demands.
 */
data class HideStatusFilterFragmentArgs(
    val filter: Filter,
    val filterKey: RequestKey,
    val movieListType: MovieListType,
    val entityId: String,
    val listenerId: String
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(__bundle: Bundle): HideStatusFilterFragmentArgs {
            // Filter presence is decided by BundleUtils.containsKeyFor, which is passed the
            // bundle, a label, this class and the key, instead of by containsKey.
            val __filter: Filter?
            if (BundleUtils.containsKeyFor(
                    __bundle,
                    "bundle",
                    HideStatusFilterFragmentArgs::class.java,
                    "filter"
                )
            ) {
                // The class check does not depend on the stored value, so it passes or fails the
                // same way on every call.
                if (Parcelable::class.java.isAssignableFrom(Filter::class.java) || Serializable::class.java.isAssignableFrom(
                        Filter::class.java
                    )
                ) {
                    // The cast accepts null, which is then rejected below. A stored object of
                    // another type throws ClassCastException from the cast itself.
                    __filter = __bundle.get("filter") as Filter?
                    if (__filter == null) {
                        throw IllegalArgumentException("Argument \"filter\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${Filter::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filter\" is missing and does not have an android:defaultValue")
            }
            val __filterKey: RequestKey?
            if (__bundle.containsKey("filterKey")) {
                if (Parcelable::class.java.isAssignableFrom(RequestKey::class.java) || Serializable::class.java.isAssignableFrom(
                        RequestKey::class.java
                    )
                ) {
                    __filterKey = __bundle.get("filterKey") as RequestKey?
                    if (__filterKey == null) {
                        throw IllegalArgumentException("Argument \"filterKey\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${RequestKey::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"filterKey\" is missing and does not have an android:defaultValue")
            }
            val __movieListType: MovieListType?
            if (__bundle.containsKey("movieListType")) {
                if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java) || Serializable::class.java.isAssignableFrom(
                        MovieListType::class.java
                    )
                ) {
                    __movieListType = __bundle.get("movieListType") as MovieListType?
                    if (__movieListType == null) {
                        throw IllegalArgumentException("Argument \"movieListType\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException("${MovieListType::class.java.name} must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"movieListType\" is missing and does not have an android:defaultValue")
            }
            val __entityId: String?
            if (__bundle.containsKey("entityId")) {
                // getString returns null for a non-String value as well as for a stored null, so
                // both end in the error below.
                __entityId = __bundle.getString("entityId")
                if (__entityId == null) {
                    throw IllegalArgumentException("Argument \"entityId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"entityId\" is missing and does not have an android:defaultValue")
            }
            val __listenerId: String?
            if (__bundle.containsKey("listenerId")) {
                __listenerId = __bundle.getString("listenerId")
                if (__listenerId == null) {
                    throw IllegalArgumentException("Argument \"listenerId\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"listenerId\" is missing and does not have an android:defaultValue")
            }
            // Values are passed by position in declared order. entityId and listenerId share the
            // String type, so swapping them would compile and pass the wrong ids.
            return HideStatusFilterFragmentArgs(
                __filter, __filterKey, __movieListType, __entityId,
                __listenerId
            )
        }
    }
}
