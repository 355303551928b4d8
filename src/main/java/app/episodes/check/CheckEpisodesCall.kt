package app.episodes.check

import app.api.RemoteDataSource
import app.core.UseCase
import com.cytavio.api.cytavio.entities.CheckEpisodesResultEntity

/**
 * Marks episodes of a series watched or not: params are the movie id, the episode ids (null: all
 * of the season), the season (null: the whole series) and the new checked state.
 */
class CheckEpisodesCall(private val repository: RemoteDataSource) : UseCase<CheckEpisodesResultEntity>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun doExecute(vararg params: Any?): CheckEpisodesResultEntity =
        repository.checkEpisodes(params[0] as Int, params[1] as List<Int>?, params[2] as Int?, params[3] as Boolean)
}
