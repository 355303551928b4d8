/*
 * Enum of four statuses, parcelled by @Parcelize.
 */
package com.cytavio.domain.entities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
enum class Status : Parcelable {
    NOW, DONE, FUTURE, NEVER;

    /**
     * Returns lowercase words instead of the default uppercase constant names.
     */
    override fun toString() = when (this) {
        NOW -> "now"
        DONE -> "done"
        FUTURE -> "future"
        NEVER -> "never"
    }

    override fun describeContents(): Int = 0

    companion object
}
