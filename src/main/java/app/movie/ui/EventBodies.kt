package app.movie.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.viewmodel.EventListViewModel

/**
 * A critic's review of the movie page's event lists: the critic's signature, rating and comment.
 */
class CriticEventBody(
    private val item: EventListViewModel.ListItem.CriticItem,
    private val navigator: NavController?,
    private val currentItem: () -> Any?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val critic = item.data.critic
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
            Text(critic.signature, fontWeight = FontWeight.Bold)
            if (critic.rating.isNotBlank()) {
                Text(critic.rating)
            }
            Text(critic.comment)
        }
    }
}
