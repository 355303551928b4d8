/*
 * Rebuilds the rate dialog's arguments from a Bundle. The movie is required, while status,
 * commentOnly, replyTo, episode, season and listenerId fall back to null or false when their keys
 * are absent. Each object-typed value is checked for Parcelable or Serializable before it is read
 * and cast. Every failure surfaces as an exception rather than a partial result.
 */
package app.ui.ratedialog

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.SeasonCheck
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import java.io.Serializable

/**
 * Holds the arguments as an immutable value; the constructor defaults match the fallbacks that
 * fromBundle applies for missing keys.
 */
data class RateDialogFragmentArgs (
    val movie: BaseMovie,
    val status: Status? = null,
    val commentOnly: Boolean = false,
    val replyTo: StatusEvent? = null,
    val episode: Episode? = null,
    val season: SeasonCheck? = null,
    val listenerId: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RateDialogFragmentArgs {
            // The bundle's class loader is set to this class's loader first so that Parcelable
            // values of app types can be unmarshalled by the get calls below.
            bundle.classLoader = RateDialogFragmentArgs::class.java.classLoader
            // A missing movie key is an error rather than a default, because movie has no default
            // value in the constructor.
            if (!bundle.containsKey("movie")) {
                throw IllegalArgumentException("Required argument \"movie\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(BaseMovie::class.java)
                && !Serializable::class.java.isAssignableFrom(BaseMovie::class.java)) {
                throw UnsupportedOperationException(BaseMovie::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // The key may exist but map to null, which also throws, so the returned movie is never
            // null; a value of another type fails the cast with ClassCastException.
            val movie = bundle.get("movie") as BaseMovie?
                ?: throw IllegalArgumentException("Argument \"movie\" is marked as non-null but was passed a null value.")
            val status: Status? = if (bundle.containsKey("status")) {
                if (!Parcelable::class.java.isAssignableFrom(Status::class.java)
                    && !Serializable::class.java.isAssignableFrom(Status::class.java)) {
                    throw UnsupportedOperationException(Status::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Unlike movie, a present key holding null is accepted, so status is null both
                // when the key is absent and when it maps to null.
                bundle.get("status") as Status?
            } else {
                null
            }
            val commentOnly: Boolean = if (bundle.containsKey("commentOnly")) {
                // Read only when present, so a bundle without this key yields false, matching the
                // constructor default.
                bundle.getBoolean("commentOnly")
            } else {
                false
            }
            val replyTo: StatusEvent? = if (bundle.containsKey("replyTo")) {
                if (!Parcelable::class.java.isAssignableFrom(StatusEvent::class.java)
                    && !Serializable::class.java.isAssignableFrom(StatusEvent::class.java)) {
                    throw UnsupportedOperationException(StatusEvent::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("replyTo") as StatusEvent?
            } else {
                null
            }
            val episode: Episode? = if (bundle.containsKey("episode")) {
                if (!Parcelable::class.java.isAssignableFrom(Episode::class.java)
                    && !Serializable::class.java.isAssignableFrom(Episode::class.java)) {
                    throw UnsupportedOperationException(Episode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("episode") as Episode?
            } else {
                null
            }
            val season: SeasonCheck? = if (bundle.containsKey("season")) {
                if (!Parcelable::class.java.isAssignableFrom(SeasonCheck::class.java)
                    && !Serializable::class.java.isAssignableFrom(SeasonCheck::class.java)) {
                    throw UnsupportedOperationException(SeasonCheck::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                bundle.get("season") as SeasonCheck?
            } else {
                null
            }
            val listenerId: String? = if (bundle.containsKey("listenerId")) {
                // listenerId needs no Parcelable check since it is read as a plain String.
                bundle.getString("listenerId")
            } else {
                null
            }
            return RateDialogFragmentArgs(movie, status, commentOnly, replyTo, episode, season,
                listenerId)
        }
    }
}
