package app.movie.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The tags section's "buy tickets" entry: it always leads the movie's tags (TagItemRenderer draws it as a chip with a ticket icon). */
@Parcelize
data class TicketsTag(val id: Int) : Parcelable
