package app.episodes.check

import app.api.RemoteDataSource
import app.core.UseCase
import com.cytavio.api.cytavio.entities.CheckEpisodesResultEntity

/**
 * Marks the given episodes of a series watched or not: params are the movie id, the episode ids and
 * the new checked state.
 */
class CheckEpisodesArgsCall(private val repository: RemoteDataSource) : UseCase<CheckEpisodesResultEntity>() {
    @Suppress("UNCHECKED_CAST")
    override suspend fun doExecute(vararg params: Any?): CheckEpisodesResultEntity =
        repository.checkEpisodes(params[0] as Int, params[1] as List<Int>, null, params[2] as Boolean)
}
