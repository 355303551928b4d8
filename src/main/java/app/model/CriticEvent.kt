/*
 * Parcelable pairing of a Movie with a Critic. It serializes by delegating to each part's own
 * writeToParcel, then rebuilds both parts through their CREATORs, movie first and critic second.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable
import com.cytavio.kinoriumapp.domain.entities.Movie

data class CriticEvent(val movie: Movie, val critic: Critic) : Parcelable {
    class CriticEventCreator : Parcelable.Creator<CriticEvent> {
        /**
         * Reads the movie and then the critic, mirroring writeToParcel. No null marker is written,
         * so both parts must be present.
         */
        override fun createFromParcel(parcel: Parcel) = CriticEvent(
            movie = Movie.CREATOR.createFromParcel(parcel),
            critic = Critic.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int): Array<CriticEvent?> = arrayOfNulls(size)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The movie's bytes must come before the critic's because the reader consumes them in that
        // order.
        movie.writeToParcel(parcel, flags)
        critic.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CriticEvent> = CriticEventCreator()
    }
}
