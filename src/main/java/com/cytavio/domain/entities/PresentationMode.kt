/*
 * Lists the three display modes, each paired with the key string sent in requests.
 */
package com.cytavio.domain.entities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class PresentationMode(val requestKey: String) : Parcelable {
    EVENT("event"),
    LIST("movie"),
    POSTER("poster");

    companion object
}
