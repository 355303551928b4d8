/*
 * Draws the soundtrack entry of a movie page as a PersonInfoItem with the soundtrack label and
 * icon. The soundtrack count from the movie state is passed as maxCharacterCount. A
 * SoundtrackClickAction built from the navigator and movie state is passed as onPasswordChange.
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

class SoundtrackItem(
    val navigator: NavController?,
    val movieState: State<Movie>,
) {

    @Composable
    fun invoke(
        lazyListScope: LazyItemScope
    ) {
        PersonInfoItem(
            stringResource(R.string.soundtrack),
            imageState = painterResource(R.drawable.ic_profile_menu_soundtrack),
            maxCharacterCount = movieState.value.soundtracks.size,
            onPasswordChange = remember(navigator, movieState) {
                SoundtrackClickAction(
                    albumListener = navigator,
                    movieState = movieState
                )
            }
        )
    }
}
