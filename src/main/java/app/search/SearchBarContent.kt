package app.search

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cytavio.kinoriumapp.R

/**
 * Fixed content of SearchBar.
 */
internal object SearchBarContent {
    // The clear button's icon.
    val clearIcon: @Composable () -> Unit = {
        Icon(Icons.Filled.Close, stringResource(R.string.search_clear))
    }
}
