package app.remote

import app.api.ApiService
import app.core.UseCase
import com.cytavio.kinoriumapp.domain.entities.Movie
import entitymapper.mapToMovie

/**
 * Loads one movie's page by id (params[0]) and maps it to the domain Movie.
 */
class MovieRemoteSource(private val api: ApiService) : UseCase<Movie>() {
    override suspend fun doExecute(vararg params: Any?): Movie = api.getMovie(params[0] as Int).mapToMovie()
}
