/*
 * Pairs a status-change event log with the optional movie and user it concerns, and parcels all
 * three. It also derives the label resource for the status and whether the current user may like
 * the event. The nullable movie and user are each preceded by an int flag, 0 for null and 1 for
 * present, and createFromParcel reads the flags in the same order.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import app.auth4.UserManager
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.R
import app.di.ServiceLocator
import app.model.EventLog
import app.model.getLabelRes
import app.model.User
import kotlinx.parcelize.parcelableCreator

/**
 * Информация об изменении статуса фильма
 */
data class StatusEvent(
    /**
     * Информация о фильме
     */
    val movie: MovieListItem?,

    /**
     * Информация о событии
     */
    val event: EventLog,

    val user: User?,
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag tells the reader whether movie bytes follow. The order movie, event, user must
        // match createFromParcel.
        if (movie == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            movie.writeToParcel(dest, flags)
        }
        event.writeToParcel(dest, flags)
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
    }

    /**
     * Status description text for current event.
     */
    val defaultStatusDescriptionRes: Int?
        get() {
            // A series in the NOW status gets the dedicated "now" text. A non-series movie, a null
            // movie or any other status falls back to the status's own label, which is null when
            // effectiveStatus is null.
            return if (event.effectiveStatus == Status.NOW && movie != null && movie.type?.isSeries == true) {
                R.string.text_status_now
            } else {
                event.effectiveStatus?.getLabelRes()
            }
        }

    val likingEnabled: Boolean
        get() {
            // Liking is enabled only for another user's event. A missing user or user id gives
            // false; otherwise the id is compared with the id in the current user state taken from
            // the service locator.
            return user?.id?.let { userId ->
                userId != ServiceLocator.get(UserManager::class.java).userState.value.id
            } ?: false
        }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<StatusEvent> {
        override fun createFromParcel(source: Parcel): StatusEvent =
            StatusEvent(
                movie = if (source.readInt() == 0) null else MovieListItem.CREATOR.createFromParcel(source),
                event = EventLog.CREATOR.createFromParcel(source),
                user = if (source.readInt() == 0) null else parcelableCreator<User>().createFromParcel(source)
            )

        override fun newArray(size: Int) = arrayOfNulls<StatusEvent>(size)
    }
}
