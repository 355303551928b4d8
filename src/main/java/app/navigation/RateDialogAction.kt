/*
 * Directions for the global rate dialog action. The movie is required; status, reply target,
 * episode, season and listener id are optional, and commentOnly defaults to false. The arguments
 * getter writes each value into a Bundle under a key named after its property. Equality and
 * hashing cover all seven properties, so actions that differ in any optional value are distinct.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.SeasonCheck
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import androidx.navigation.NavDirections
import java.io.Serializable

class RateDialogAction(
    val movie: BaseMovie,
    val status: Status? = null,
    val commentOnly: Boolean = false,
    val replyTo: StatusEvent? = null,
    val episode: Episode? = null,
    val season: SeasonCheck? = null,
    val listenerId: String? = null,
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_global_rateDialog

    override val arguments: Bundle
        get() {
        val result = Bundle()
        // The required movie must have a type that is Parcelable or Serializable. Otherwise this
        // getter throws, and no Bundle is produced.
        if (Parcelable::class.java.isAssignableFrom(BaseMovie::class.java)) {
            result.putParcelable("movie", this.movie as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(BaseMovie::class.java)) {
            result.putSerializable("movie", this.movie as Serializable)
        } else {
            throw UnsupportedOperationException(BaseMovie::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The optional fields have no throwing else branch. If a type were neither Parcelable nor
        // Serializable, its key would simply be left out of the Bundle. A null value still takes a
        // branch and is stored as null under its key.
        if (Parcelable::class.java.isAssignableFrom(Status::class.java)) {
            result.putParcelable("status", this.status as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Status::class.java)) {
            result.putSerializable("status", this.status as Serializable?)
        }
        // Always stored, so the receiver finds an explicit false when the default was kept.
        result.putBoolean("commentOnly", this.commentOnly)
        if (Parcelable::class.java.isAssignableFrom(StatusEvent::class.java)) {
            result.putParcelable("replyTo", this.replyTo as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StatusEvent::class.java)) {
            result.putSerializable("replyTo", this.replyTo as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(Episode::class.java)) {
            result.putParcelable("episode", this.episode as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(Episode::class.java)) {
            result.putSerializable("episode", this.episode as Serializable?)
        }
        if (Parcelable::class.java.isAssignableFrom(SeasonCheck::class.java)) {
            result.putParcelable("season", this.season as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(SeasonCheck::class.java)) {
            result.putSerializable("season", this.season as Serializable?)
        }
        // Stored even when null, so the "listenerId" key is always present.
        result.putString("listenerId", this.listenerId)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass !== other.javaClass) return false

        other as RateDialogAction
        // The fields are compared one by one and the method returns false at the first mismatch.
        if (movie != other.movie) return false
        if (status != other.status) return false
        if (commentOnly != other.commentOnly) return false
        if (replyTo != other.replyTo) return false
        if (episode != other.episode) return false
        if (season != other.season) return false
        if (listenerId != other.listenerId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = movie.hashCode()
        // Each null optional adds 0 after its 31 multiplier. Worked example: a movie hash of 1, a
        // null status and commentOnly false give 31 * 1 + 0 = 31, then 31 * 31 + 1237 = 2198,
        // since false hashes to 1237. Each later null step multiplies by 31 and adds 0.
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + commentOnly.hashCode()
        result = 31 * result + (replyTo?.hashCode() ?: 0)
        result = 31 * result + (episode?.hashCode() ?: 0)
        result = 31 * result + (season?.hashCode() ?: 0)
        result = 31 * result + (listenerId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActionGlobalRateDialog(movie=$movie, status=$status, commentOnly=$commentOnly, replyTo=$replyTo, episode=$episode, season=$season, listenerId=$listenerId)"
    }
}
