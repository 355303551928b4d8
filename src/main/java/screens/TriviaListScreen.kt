package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.PagingData
import app.compose3.PagingList
import app.theme.primaryTextColor
import app.theme.secondaryTextColor
import app.viewmodel.TriviaViewModel.TriviaItem
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.flow.Flow

/**
 * A movie's or person's trivia by section. A section header folds or unfolds its section (a
 * spoiler section through onSpoilerClick); sub-section headers name the kind of fact; the list
 * ends with a link to the source. A failed first page offers a retry.
 */
@Composable
fun TriviaListScreen(
    pagingData: Flow<PagingData<TriviaItem>>,
    onSectionClick: (TriviaItem.SectionHeader) -> Unit,
    onReload: () -> Unit,
    onSpoilerClick: (TriviaItem.SectionHeader) -> Unit,
) {
    val uriHandler = LocalUriHandler.current
    PagingList(
        pagerFlow = pagingData,
        tag = "trivia",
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
                    stringResource(R.string.trivia_empty),
                    modifier = Modifier.fillMaxWidth().padding(25.dp),
                    color = MaterialTheme.colors.secondaryTextColor(),
                )
            }
        },
        itemContent = { index, listItem, _ ->
            when (listItem) {
                is TriviaItem.SectionTitle -> item(key = "hairline-$index") { Divider() }
                is TriviaItem.SectionHeader -> item(key = "section-$index") {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { if (listItem.isSpoiler) onSpoilerClick(listItem) else onSectionClick(listItem) }
                            .padding(horizontal = 15.dp, vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(
                            listItem.title,
                            modifier = Modifier.weight(1f),
                            color = MaterialTheme.colors.primaryTextColor(),
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold,
                        )
                        // The arrow points up while the section is open.
                        Icon(
                            if (listItem.folded) Icons.Default.KeyboardArrowUp else Icons.Default.KeyboardArrowDown,
                            contentDescription = null,
                        )
                    }
                }
                is TriviaItem.SubSectionHeader -> item(key = "subSection-$index") {
                    Text(
                        listItem.title,
                        modifier = Modifier.padding(start = 15.dp, top = 8.dp, end = 15.dp),
                        color = MaterialTheme.colors.secondaryTextColor(),
                        fontSize = 13.sp,
                    )
                }
                is TriviaItem.Item -> item(key = "trivia-$index") {
                    Text(
                        listItem.item.content,
                        modifier = Modifier.padding(horizontal = 15.dp, vertical = 6.dp),
                        color = MaterialTheme.colors.primaryTextColor(),
                        fontSize = 15.sp,
                    )
                }
                is TriviaItem.Footer -> item(key = "footer-$index") {
                    Text(
                        stringResource(R.string.trivia_source),
                        modifier = Modifier
                            .clickable { uriHandler.openUri(listItem.link.toString()) }
                            .padding(15.dp),
                        color = MaterialTheme.colors.secondaryTextColor(),
                        fontSize = 13.sp,
                    )
                }
            }
        },
    )
}
