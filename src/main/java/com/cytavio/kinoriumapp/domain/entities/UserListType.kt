/*
 * Names the kinds of user lists and maps each to the key sent in requests and to a title string
 * resource. An entry is parceled by its enum name.
 */
package com.cytavio.kinoriumapp.domain.entities

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import com.cytavio.kinoriumapp.R

enum class UserListType : Parcelable {
    FOLLOWING,
    FOLLOWER,
    SIMILAR,
    SEARCH;

    val requestKey: String
        get() = when (this) {
            FOLLOWING -> "following"
            FOLLOWER -> "follower"
            // SIMILAR is the one entry whose request key is not its lowercased name.
            SIMILAR -> "proximity"
            SEARCH -> "search"
        }

    @get:StringRes
    val descriptionRes: Int
        get() = when (this) {
            FOLLOWING -> R.string.user_list_title_friends
            FOLLOWER -> R.string.user_list_title_subscribers
            SIMILAR -> R.string.user_list_title_similar
            SEARCH -> R.string.find_friends_title
        }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<UserListType> {
        /**
         * Reading relies on the exact name written by writeToParcel, so renaming an entry or
         * reading a null string makes this throw.
         */
        override fun createFromParcel(source: Parcel): UserListType = UserListType.valueOf(source.readString()!!)
        override fun newArray(size: Int): Array<UserListType?> = arrayOfNulls(size)
    }
}
