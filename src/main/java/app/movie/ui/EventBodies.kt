package app.movie.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.navigation.ActionGlobalUserFragment
import app.viewmodel.EventListViewModel
import com.cytavio.kinoriumapp.domain.entities.toBaseUser

/**
 * A status event of the movie page's event lists: the author (a tap opens the user's page), the
 * rating given and the comment; titleResId, when given, heads the row.
 */
class StatusEventBody(
    private val item: EventListViewModel.ListItem.StatusItem,
    private val titleResId: Int?,
    private val navigator: NavController?,
    private val currentItem: () -> Any?
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val event = item.data
        val user = event.user
        Column(Modifier.fillMaxWidth().padding(horizontal = 20.dp, vertical = 8.dp)) {
            if (titleResId != null) {
                Text(stringResource(titleResId))
            }
            if (user != null) {
                Text(
                    listOf(user.firstName, user.secondName).filter { it.isNotBlank() }.joinToString(" ").ifEmpty { user.nickname },
                    fontWeight = FontWeight.Bold,
                    modifier = Modifier.clickable { navigator?.navigate(ActionGlobalUserFragment(user.toBaseUser())) }
                )
            }
            event.event.rating?.let { Text(it.toString()) }
            if (event.event.comment.isNotBlank()) {
                Text(event.event.comment)
            }
        }
    }
}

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
