/*
 * Parcelable bundle of one movie's premiere, budget, production and parental-guide data.
 */
package app.movie.ui

import app.model.ParentalGuide
import app.model.ProductionCompany
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.ArrayList

@Parcelize
data class MoviePremierBoxItem(
    val premiers: List<MoviePremierItem>,
    val budget: Pair<String,String>?,
    val production: List<ProductionCompany>,
    val parentalGuideList: List<ParentalGuide>,
) : Parcelable {
    /**
     * && binds before ||, so this is true on any visible premier, on premiers and production both
     * non-empty, or on a non-null budget. parentalGuideList is never checked.
     */
    fun hasContent() : Boolean = premiers.any { !it.isHidden } ||
        premiers.isNotEmpty() && production.isNotEmpty() || budget != null
}
