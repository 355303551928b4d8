package datasource

import app.api.ApiService
import com.cytavio.api.cytavio.entities.UserSeriesDataEntity

/** The rate dialog's season and episode rating, sent through MovieRepository.setSeasonRating. */
class SeasonDataSource(private val api: ApiService) {

    suspend fun setSeasonRating(id: Int, season: Int, checked: Boolean?, rating: Int, comment: String?): UserSeriesDataEntity =
        api.setSeasonRating(id, season, checked, rating, comment)
}
