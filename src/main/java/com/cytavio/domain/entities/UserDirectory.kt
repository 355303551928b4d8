/*
 * Parcelable record of a user's directory: its owner, entity type, title, flags, item count and
 * sort settings. The drawableRes property picks an icon from these values.
 */
package com.cytavio.domain.entities

import android.os.Parcelable

import androidx.annotation.DrawableRes

import com.cytavio.kinoriumapp.R

import kotlinx.parcelize.Parcelize

@Parcelize
data class UserDirectory(
        val id: String,
        val userId: Int,
        val entityType: EntityType,
        val title: String,
        val sequence: Int,
        val isPrivate: Boolean,
        val isFuture: Boolean,
        val isFavorite: Boolean,
        val isNotes: Boolean,
        val hasAutoDelete: Boolean,
        val count: Int,
        val isSelected: Boolean,
        val sort: SortType,
        val isReversedSort: Boolean,
) : Parcelable {
    companion object {
        /**
         * This is a placeholder with blank and zero values. Data class equality compares every
         * field, so any instance with these exact values equals empty.
         */
        val empty = UserDirectory(
                "",
                0,
                EntityType.MovieEntity(0, null),
                "",
                0,
                false,
                false,
                false,
                false,
                false,
                0,
                false,
                SortType.DEFAULT,
                false
        )
    }

    /**
     * May be null, so callers must handle a directory that gets no icon.
     */
    @get: DrawableRes
    val drawableRes: Int?
        get() {
            // The first matching branch wins. Future beats favorite, and each private check comes
            // before its public one. For example, private, not future, favorite gives
            // directory_private_favorite. The result is null only for an entity that is neither a
            // person nor a movie and not future or favorite.
            return when {
                this == empty -> R.drawable.directory_new
                isPrivate && isFuture -> R.drawable.directory_private_future
                isFuture -> R.drawable.directory_future
                isPrivate && isFavorite -> R.drawable.directory_private_favorite
                isFavorite -> R.drawable.directory_favorite
                isPrivate && entityType is EntityType.PersonEntity -> R.drawable.directory_private_person
                entityType is EntityType.PersonEntity -> R.drawable.directory_person
                isPrivate && entityType is EntityType.MovieEntity -> R.drawable.directory_private_movie
                entityType is EntityType.MovieEntity -> R.drawable.directory_movie
                else -> null
            }
        }
}
