package app.episodes.check

import app.api.RemoteDataSource
import app.core.UseCase
import com.cytavio.api.cytavio.entities.CheckEpisodesResultEntity

/**
 * Marks a whole season of a series watched or not: params are the movie id, the season and the new
 * checked state.
 */
class CheckSeasonCall(private val repository: RemoteDataSource) : UseCase<CheckEpisodesResultEntity>() {
    override suspend fun doExecute(vararg params: Any?): CheckEpisodesResultEntity =
        repository.checkEpisodes(params[0] as Int, null, params[1] as Int, params[2] as Boolean)
}
