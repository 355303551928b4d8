/*
 * Holds an external account's profile with its import and export flags, and moves it across
 * Android Parcels by hand. writeToParcel and ExternalUserCreator.createFromParcel must keep the
 * same field order, because a Parcel carries no field names, and CREATOR hands the creator to the
 * platform.
 */
package app.model

import android.os.Parcel
import android.os.Parcelable

data class ExternalUser(
    val userId: String,
    val avatar: String,
    val info: String,
    val login: String,
    val name: String,
    val votes: Int,
    val isExportEnabled: Boolean,
    val ratingsImported: Boolean,
    val listImported: Boolean,
    val listsLocked: Boolean? = null
) : Parcelable {

    // Copies the given user with export switched on.
    fun copy(account: ExternalUser = this): ExternalUser {
        return ExternalUser(
            userId = account.userId,
            avatar = account.avatar,
            info = account.info,
            login = account.login,
            name = account.name,
            votes = account.votes,
            isExportEnabled = true,
            ratingsImported = account.ratingsImported,
            listImported = account.listImported,
            listsLocked = account.listsLocked
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(avatar)
        dest.writeString(info)
        dest.writeString(login)
        dest.writeString(name)
        dest.writeInt(votes)
        // Booleans travel as ints, 1 for true and 0 for false, and the reader treats any nonzero
        // value as true.
        dest.writeInt(if (isExportEnabled) 1 else 0)
        dest.writeInt(if (ratingsImported) 1 else 0)
        dest.writeInt(if (listImported) 1 else 0)
        // writeValue stores a type tag before the value, so a null listsLocked comes back as null
        // rather than false.
        dest.writeValue(listsLocked)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ExternalUserCreator : Parcelable.Creator<ExternalUser> {
        override fun createFromParcel(parcel: Parcel): ExternalUser {
            // Reads in the same order writeToParcel writes, and each !! throws if a string comes
            // back null.
            return ExternalUser(
                userId = parcel.readString()!!,
                avatar = parcel.readString()!!,
                info = parcel.readString()!!,
                login = parcel.readString()!!,
                name = parcel.readString()!!,
                votes = parcel.readInt(),
                isExportEnabled = parcel.readInt() != 0,
                ratingsImported = parcel.readInt() != 0,
                listImported = parcel.readInt() != 0,
                listsLocked = parcel.readValue(Boolean::class.java.classLoader) as Boolean?
            )
        }

        override fun newArray(size: Int): Array<ExternalUser?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<ExternalUser> = ExternalUserCreator()
    }
}
