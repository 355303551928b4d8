/*
 * Feeds the paged award items into PagingList and decides how each kind of item and each list
 * state looks. Titles and nominees arrive in one flow, and each is keyed by its kind and index. A
 * load error shows a message with a reload button that calls onReload, and an empty result shows
 * the awards_empty text. Taps on nominees become navigation actions through DeepLinkResolver and
 * are handed to onNavigate.
 */
package app.awards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDirections
import androidx.paging.PagingData
import app.compose3.PagingList
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import app.ui3.DeepLinkResolver
import app.viewmodel.AwardViewModel.AwardListItem
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.flow.Flow

/**
 * The awards of a movie or person: each award's title, then its nominations. A tap on a
 * nomination opens the movie or person it names; a failed first page offers a retry.
 */
@Composable
fun NominationsScreen(
    pagingData: Flow<PagingData<AwardListItem>>,
    onNavigate: (NavDirections) -> Unit,
    onReload: () -> Unit,
) {
    // errorContent, emptyContent and itemContent each add their own keyed items to the lazy list
    // that PagingList builds.
    PagingList(
        pagerFlow = pagingData,
        tag = "awards",
        errorContent = {
            item(key = "error") {
                Column(Modifier.fillMaxWidth().padding(25.dp)) {
                    Text(stringResource(R.string.list_load_error), color = MaterialTheme.colors.primaryTextColor())
                    TextButton(onClick = onReload) { Text(stringResource(R.string.list_reload)) }
                }
            }
        },
        emptyContent = {
            item(key = "empty") {
                Text(
                    stringResource(R.string.awards_empty),
                    modifier = Modifier.fillMaxWidth().padding(25.dp),
                    color = MaterialTheme.colors.secondaryTextColor(),
                )
            }
        },
        itemContent = { index, listItem, _ ->
            when (listItem) {
                is AwardListItem.TitleItem -> item(key = "title-$index") {
                    // Keys join the item's kind with its index in the paged list, so each position
                    // keeps its own key across recompositions.
                    Text(
                        listItem.text,
                        modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
                        color = MaterialTheme.colors.primaryTextColor(),
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
                is AwardListItem.NomineeItem -> item(key = "nominee-$index") {
                    AwardItem(listItem) { nomination ->
                        val destination = nomination.relation?.let { DeepLinkResolver.toDestination(it) }
                        // A nomination with no relation gives a null destination, and any target
                        // that is not a NavDestination fails this check, so the tap then does
                        // nothing.
                        if (destination is DeepLinkResolver.NavTarget.NavDestination) {
                            onNavigate(destination.action)
                        }
                    }
                }
            }
        },
    )
}
