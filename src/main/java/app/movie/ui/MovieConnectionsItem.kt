/*
 * Shows the movie's connections row as a PersonInfoItem with the connections label and icon,
 * passing the movie's connectionCount as the item's maxCharacterCount. The click handler is a
 * ConnectionsClickAction remembered per navigator and movie state, so recomposition reuses the
 * same instance.
 */
package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import app.person.PersonInfoItem
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie

class MovieConnectionsItem(
    private val navigator: NavController, private val movieState: State<Movie>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        PersonInfoItem(
            text = stringResource(id = R.string.connections),
            imageState = painterResource(id = R.drawable.ic_profile_menu_connections),
            maxCharacterCount = movieState.value.connectionCount,
            onPasswordChange = remember(navigator, movieState) { ConnectionsClickAction(navigator, movieState) }
        )
    }
}
