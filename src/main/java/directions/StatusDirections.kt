package directions

import androidx.navigation.NavDirections
import app.navigation.RateDialogAction
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.SeasonCheck

/**
 * The rate dialog opened on a status: a movie's, an episode's or a season's; its result comes back
 * under [listenerId].
 */
fun statusDirections(
    movie: BaseMovie,
    status: Status?,
    episode: Episode?,
    season: SeasonCheck?,
    listenerId: String?
): NavDirections = RateDialogAction(movie, status, false, null, episode, season, listenerId)
