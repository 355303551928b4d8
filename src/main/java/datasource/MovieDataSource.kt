package datasource

import app.api.ApiService
import app.auth4.UserManager
import app.model.User
import com.cytavio.api.cytavio.entities.StatusEventEntity
import kotlinx.coroutines.flow.StateFlow

/**
 * The rate dialog's movie calls: the signed-in user and a title's status and rating, sent through
 * the app's API (MovieRepository.setMovieStatus).
 */
class MovieDataSource(private val api: ApiService, private val userManager: UserManager) {

    fun getUserState(): StateFlow<User> = userManager.userState

    suspend fun setMovieStatus(
        id: Int, status: String?, isNow: Boolean, rating: Int?, comment: String?,
        episodes: List<Int>?, season: Int?, date: String?,
    ): StatusEventEntity = api.setMovieStatus(id, status, isNow, rating, comment, episodes, season, date)
}
