/*
 * Draws the search screen's top bar: the query field, filled with the surface colour and spanning
 * the full width, and a back button. The text and each change go straight through to SearchBar.
 */
package app.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cytavio.kinoriumapp.R

/**
 * The search screen's top bar: a back button and the query field.
 */
@Composable
fun SearchTopBar(
    query: String,
    onQueryChange: (String) -> Unit,
    navController: NavController
) {
    // The bar takes the full width and is at least 56 dp high, but it may grow taller.
    SearchBar(
        query,
        onQueryChange,
        Modifier
            .background(MaterialTheme.colors.surface)
            .fillMaxWidth()
            .defaultMinSize(minHeight = 56.dp),
        {
            // Popping the back stack leaves search for the previous screen. The call's Boolean
            // result is not used.
            IconButton(onClick = { navController.popBackStack() }) {
                // The auto-mirrored arrow flips in right-to-left layouts.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.back))
            }
        }
    )
}
