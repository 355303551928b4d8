/*
 * Shows the centred line under a user search that found nobody; the caller's modifier sets where
 * it sits and how wide it is.
 */
package components

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cytavio.kinoriumapp.R

/** The line under a search that found nobody. */
@Composable
fun BottomContent(modifier: Modifier) {
    // Centring only shows when the modifier gives the text more width than the line needs.
    Text(stringResource(R.string.search_users_by_name_not_found_bottom), modifier, textAlign = TextAlign.Center)
}
