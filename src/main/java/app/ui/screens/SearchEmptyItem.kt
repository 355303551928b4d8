/*
 * Lazy-list item shown when a search for users by name finds nobody. An error message fills the
 * list's visible area, with a footer held at its bottom.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cytavio.kinoriumapp.R
import app.eventlist.ui.ErrorContent
import components.BottomContent

/** The item a search that found nobody shows. */
val ErrorItemContent: @Composable LazyItemScope.() -> Unit = { SearchEmptyItem() }

@Composable
fun LazyItemScope.SearchEmptyItem() {
    // fillParentMaxSize sizes the column to the lazy list's viewport, so the empty state fills the
    // visible list instead of shrinking to its content.
    Column(modifier = Modifier.fillParentMaxSize()) {
        // weight(1f) lets the error content take all the height the footer leaves free, which
        // keeps the footer at the bottom of the viewport.
        ErrorContent(
            icon = R.drawable.no_data_friend,
            title = stringResource(R.string.search_users_by_name_not_found_title),
            description = stringResource(R.string.search_users_by_name_not_found_subtitle),
            modifier = Modifier.weight(1f)
        )
        // The footer gets the theme surface colour and 15 dp of padding around the bottom content.
        Box(
            modifier = Modifier
                .background(MaterialTheme.colors.surface)
                .fillMaxWidth()
                .padding(15.dp)
        ) {
            BottomContent(Modifier.fillMaxWidth())
        }
    }
}
