/*
 * Adds a single full-width line of text, in the secondary text colour, saying the list is empty.
 */
package app.eventlist

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.secondaryTextColor
import com.cytavio.kinoriumapp.R

/**
 * The event list's item when the list has no events.
 */
class EventListEmptyContent : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // A fixed key keeps this item apart from the keys of event rows and lets Compose match it
        // across recompositions.
        scope.item(key = "empty") {
            Text(
                stringResource(R.string.events_empty),
                modifier = Modifier.fillMaxWidth().padding(25.dp),
                color = MaterialTheme.colors.secondaryTextColor()
            )
        }
    }
}
