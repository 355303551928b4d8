/*
 * Collects the inputs of the global special-genre filter action: a Filter, the RequestKey it goes
 * with, a MovieListType and two string ids. Reading arguments runs three class checks in order,
 * each writing one object as Parcelable or Serializable, then writes entityId and listenerId as
 * plain strings. If any of the three object types implements neither interface, the read throws
 * before later keys are written, so no partial Bundle is returned.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import androidx.navigation.NavDirections
import java.io.Serializable

/**
 * All five properties are non-null, so every key is present in each Bundle that is returned.
 */
data class ActionGlobalSpecialGenreFilterFragment(
    val filter: Filter,
    val filterKey: RequestKey,
    val movieListType: MovieListType,
    val entityId: String,
    val listenerId: String
) : NavDirections {
    override val actionId: Int = R.id.action_global_specialGenreFilterFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Filter::class.java)) {
            result.putParcelable("filter", this.`filter` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Filter::class.java)) {
            result.putSerializable("filter", this.`filter` as Serializable)
        } else {
            throw UnsupportedOperationException(Filter::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (Parcelable::class.java.isAssignableFrom(RequestKey::class.java)) {
            result.putParcelable("filterKey", this.`filterKey` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(RequestKey::class.java)) {
            result.putSerializable("filterKey", this.`filterKey` as Serializable)
        } else {
            throw UnsupportedOperationException(RequestKey::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // An enum MovieListType fails the Parcelable test and is stored through the Serializable
        // branch.
        if (Parcelable::class.java.isAssignableFrom(MovieListType::class.java)) {
            result.putParcelable("movieListType", this.`movieListType` as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(MovieListType::class.java)) {
            result.putSerializable("movieListType", this.`movieListType` as Serializable)
        } else {
            throw UnsupportedOperationException(MovieListType::class.java.name +
                " must implement Parcelable or Serializable or must be an Enum.")
        }
        // Strings need no interface check; Bundle stores them directly.
        result.putString("entityId", this.`entityId`)
        result.putString("listenerId", this.`listenerId`)
        return result
    }
}
