/*
 * Fills a lazy row with one award cell per entry, with no item keys, AwardsKeyLambda for content
 * type and AwardItemContent for each cell.
 */
package app.person

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.movie.ui.AwardListItem

class AwardsRowContent(
    private val awards: AwardListItem,
    private val onClick: () -> Unit,
    private val context: Context
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        val list = awards.list
        // Both lambdas receive the same list, so count, lookup and edge padding agree.
        scope.items(
            list.size, null,
            AwardsKeyLambda(list),
            AwardItemContent(list, awards, onClick, context)
        )
    }
}
