package app.movie.ui

import app.parcel.ParcelableBridge
import kotlinx.parcelize.Parcelize

/**
 * The trailing "show all" entry of a long list: the list's id, its title and subtitle, and
 * whether it is shown highlighted.
 */
@Parcelize
data class FullCastSectionItem(
    val listId: Int,
    val title: String,
    val subtitle: String,
    val isHighlighted: Boolean
) : ParcelableBridge
