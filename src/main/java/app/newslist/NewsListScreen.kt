/*
 * Renders a paged news feed through PagingList, which picks the error, empty or item slot; items
 * come in two kinds, day headers and entries, each emitted as its own keyed lazy item. Navigation
 * is delegated: attachments are resolved to NavDirections here and goToNewObjectDetails performs
 * the move, while retryListener is wired straight to the error's button.
 */
package app.newslist

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavDirections
import androidx.paging.PagingData
import app.compose3.PagingList
import app.extension.DateFormats
import app.ui3.DeepLinkResolver
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import app.viewmodel.NewsViewModel.NewsListItem
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.flow.Flow

/**
 * The news list: a day header before each day's first entry, then the entries (source, title,
 * text, and the movies and persons it names). A tap on a named movie or person opens its page; a
 * failed first page offers a retry.
 */
@Composable
fun NewsListScreen(
    pagingData: Flow<PagingData<NewsListItem>>,
    goToNewObjectDetails: (NavDirections) -> Unit,
    retryListener: () -> Unit,
) {
    PagingList(
        pagerFlow = pagingData,
        tag = "news",
        errorContent = {
            item(key = "error") {
                // The error slot adds one item keyed "error": a server-error message and a button
                // that calls retryListener as is.
                Column(Modifier.fillMaxWidth().padding(25.dp)) {
                    Text(stringResource(R.string.server_error), color = MaterialTheme.colors.primaryTextColor())
                    TextButton(onClick = retryListener) { Text(stringResource(R.string.retry)) }
                }
            }
        },
        emptyContent = {
            item(key = "empty") {
                // The empty slot likewise adds one item keyed "empty", holding only a message.
                Text(
                    stringResource(R.string.news_empty),
                    modifier = Modifier.fillMaxWidth().padding(25.dp),
                    color = MaterialTheme.colors.secondaryTextColor()
                )
            }
        },
        itemContent = { index, listItem, _ ->
            when (listItem) {
                is NewsListItem.Header -> item(key = "header-$index") {
                    // The pair's text is the date's pattern.
                    val context = LocalContext.current
                    // The date is formatted by the DateFormats extension, which needs the context
                    // read just above.
                    Text(
                        with(DateFormats) { listItem.date.formatDatePair(context) },
                        modifier = Modifier.padding(start = 15.dp, top = 15.dp, end = 15.dp),
                        color = MaterialTheme.colors.secondaryTextColor(),
                        fontSize = 13.sp
                    )
                }
                is NewsListItem.NewsEntryItem -> item(key = "news-${listItem.item.id}") {
                    // Entry keys use the news id, e.g. "news-17", while header keys use the
                    // position, e.g. "header-4", so the two kinds cannot collide.
                    val news = listItem.item
                    Column(Modifier.fillMaxWidth().padding(horizontal = 15.dp, vertical = 10.dp)) {
                        // Source, bold title and body stack in that order, at 12, 16 and 14 sp.
                        Text(news.source, color = MaterialTheme.colors.secondaryTextColor(), fontSize = 12.sp)
                        Text(news.title, color = MaterialTheme.colors.primaryTextColor(), fontSize = 16.sp, fontWeight = FontWeight.Bold)
                        Text(news.text, color = MaterialTheme.colors.primaryTextColor(), fontSize = 14.sp)
                        // An attachment becomes a tappable line only when it has a title and
                        // resolves to a NavDestination; any other target is skipped silently, so
                        // an entry may show no attachment lines.
                        news.attachments.forEach { attachment ->
                            val destination = DeepLinkResolver.toDestination(attachment.type)
                            val title = attachment.type.title
                            if (title != null && destination is DeepLinkResolver.NavTarget.NavDestination) {
                                // The tap hands the resolved action to the caller rather than
                                // navigating here.
                                Text(
                                    title,
                                    modifier = Modifier.clickable { goToNewObjectDetails(destination.action) },
                                    color = MaterialTheme.colors.secondaryTextColor(),
                                    fontSize = 13.sp
                                )
                            }
                        }
                    }
                }
            }
        }
    )
}
