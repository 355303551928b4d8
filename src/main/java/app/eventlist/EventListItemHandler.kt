package app.eventlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.primaryTextColor
import com.cytavio.kinoriumapp.R

/**
 * The event list's item when its first page fails to load.
 */
class EventListItemHandler : (LazyListScope, Throwable) -> Unit {
    override fun invoke(scope: LazyListScope, error: Throwable) {
        scope.item(key = "error") {
            Text(
                stringResource(R.string.server_error),
                modifier = Modifier.fillMaxWidth().padding(25.dp),
                color = MaterialTheme.colors.primaryTextColor()
            )
        }
    }
}
