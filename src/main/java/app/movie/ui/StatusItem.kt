package app.movie.ui

import androidx.annotation.ColorRes

/** A status chip of a filter: its text on its colour. */
data class StatusItem(val text: String, @ColorRes val colorRes: Int)
