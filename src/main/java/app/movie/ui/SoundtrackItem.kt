package app.movie.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.person.PersonInfoItem
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import f6.d0_2

/**
 * Row showing how many soundtracks the movie has. The count is read from movieState.value, so it
 * follows state updates.
 */
class SoundtrackItem(
    val navigator: d0_2?,
    val movieState: State<Movie>,
) {

    @Composable
    fun invoke(
        lazyListScope: LazyItemScope
    ) {
        PersonInfoItem(
            stringResource(R.string.soundtrack),
            icon = painterResource(R.drawable.ic_profile_menu_soundtrack),
            count = movieState.value.soundtracks.size,
            onClick = remember(navigator, movieState) {
                SoundtrackClickAction(
                    navigator = navigator,
                    movieState = movieState
                )
            }
        )
    }
}
