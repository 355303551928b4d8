/*
 * Lists notification subscription channels, each with a string value and title and description
 * string resources. An entry is parceled by its enum name and restored with valueOf.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.cytavio.kinoriumapp.R

enum class SubscriptionCategory(
    val value: String,
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int
) : Parcelable {
    PUSH("android", R.string.settings_cell_push_notifications, R.string.settings_cell_push_notifications_description),
    EMAIL("email", R.string.settings_cell_email_notifications, R.string.settings_cell_email_notifications_description),
    /**
     * descriptionRes is 0 here, which is not a valid resource id, so this entry carries no
     * description.
     */
    NEWS_EMAIL("email_global", R.string.cytavio_news, 0);

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<SubscriptionCategory> {
        /**
         * The enum name, not value, is what was written. An unknown or null name makes this throw.
         */
        override fun createFromParcel(source: Parcel): SubscriptionCategory = SubscriptionCategory.valueOf(source.readString()!!)
        override fun newArray(size: Int): Array<SubscriptionCategory?> = arrayOfNulls(size)
    }
}
