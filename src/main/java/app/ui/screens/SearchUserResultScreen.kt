/*
 * Composes the user search screen: a saveable query string drives a focused search bar above
 * results limited to the user category. Each edit updates the query through onQueryChanged, which
 * recomposes SearchResults with the new text. The empty-state icon and texts switch on whether
 * anything has been typed. The service locator supplies the rate dialog state and the current user
 * id on each composition.
 */
package app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.auth4.UserManager
import app.di.ServiceLocator
import app.extension.getTintedDrawable
import app.extension.resolveThemeAttr
import app.extension.hairlineBorder
import app.model.SearchCategory
import app.search.SearchBar
import app.search.SearchResults
import app.theme.themedColor
import app.ui.ratedialog.RateDialogState
import app.ui.toolbar.ToolbarIcon
import com.cytavio.kinoriumapp.R

@Composable
fun SearchUserResultScreen(navController: NavController) {
    // rememberSaveable keeps the typed text across configuration changes; destructuring yields the
    // value and its setter, which SearchBar calls on each edit.
    val (query, onQueryChanged) = rememberSaveable { mutableStateOf("") }
    val context = LocalContext.current
    val searchIcon = getTintedDrawable(
        context,
        R.drawable.ic_search,
        resolveThemeAttr(R.attr.colorOnPrimary, context)
    )
    ToolbarIcon(searchIcon)
    // remember keeps one FocusRequester per composition, so the focus request below and SearchBar
    // share the same instance.
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, the effect runs once when the screen enters composition, so the field takes
    // focus on first display, not on every recomposition.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    Column {
        SearchBar(
            query,
            onQueryChanged,
            Modifier
                .background(MaterialTheme.colorScheme.themedColor(R.color.white, R.color.gray11), RectangleShape)
                .hairlineBorder(bottom = true)
                .padding(start = 15.dp)
                .fillMaxWidth()
                .defaultMinSize(minHeight = 50.dp),
            { SearchPlaceholder() },
            focusRequester
        )
        // An empty query shows the search-by-name prompt; a non-empty query with no matches, such
        // as "ab", shows the no_data_search icon and empty-result texts.
        SearchResults(
            query, SearchCategory.USER, navController,
            ServiceLocator.get(RateDialogState::class.java),
            userId = ServiceLocator.get(UserManager::class.java).userId,
            25, 5, 25,
            emptyIcon = if (query.isEmpty()) R.drawable.no_data_friend else R.drawable.no_data_search,
            emptyTitle = if (query.isEmpty()) R.string.search_users_by_name_text_title else R.string.search_result_empty_title,
            emptySubtitle = if (query.isEmpty()) R.string.search_users_by_name_text_subtitle else R.string.search_result_empty_subtitle
        )
    }
}
