/*
 * Wraps PosterRow as lazy-list item content, so a list can place the whole logo row as one item.
 */
package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.model.ProductionCompany

fun PosterRowItem(
    posters: ArrayList<ProductionCompany>,
    onPosterClick: (ProductionCompany) -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    PosterRow(
        posters = posters,
        onClick = onPosterClick
    )
}
