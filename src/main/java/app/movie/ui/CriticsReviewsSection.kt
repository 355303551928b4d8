/*
 * Shows a foldable critics' reviews block. Its header counts the loaded reviews in each sentiment,
 * and its body is the paged review list. Nothing is drawn while no reviews are loaded.
 */
package app.movie.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.extension.hairlineBorder
import app.model.CriticReview
import app.model.ItemKey
import androidx.paging.compose.LazyPagingItems
import app.person.FoldableTextWithCounter
import com.cytavio.kinoriumapp.R

@Composable
fun CriticsReviewsContent(foldedState: MutableState<Boolean>, reviews: LazyPagingItems<CriticReview>){
    // When the paging result is empty, the function returns early, so no header or top border
    // appears.
    if(reviews.itemCount == 0) return
    FoldableTextWithCounter(
        text = stringResource(id = R.string.critics_reviews),
        modifier = Modifier.hairlineBorder(top = true),
        textStyle = painterResource(id = R.drawable.critic_reviews),
        maxLines = reviews.itemCount,
        items = ItemKey.entries.map {
            // Only the items in the current snapshot are counted, so each number reflects the
            // pages loaded so far. Example: 3 positive, 0 neutral and 1 negative give ("3",
            // positive color) and ("1", negative color); the filter below drops the zero neutral
            // entry.
            Pair(
                reviews.itemSnapshotList.items.count { cr -> cr.sentiment == it },
                colorResource(
                    when (it) {
                        ItemKey.Positive -> R.color.positiveReview
                        ItemKey.Neutral -> R.color.neutralReview
                        ItemKey.Negative -> R.color.negativeReview
                    }
                )
            )
        }.filter { it.first > 0 }.map { Pair(it.first.toString(), it.second) },
        isFolded = foldedState
    ) { CriticReviewsList(reviews) }
}
