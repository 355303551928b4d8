/*
 * Fetches a movie list from the API using eight positional arguments, then maps the result with
 * the list type that matches the request key.
 */
package interactors

import app.api.ApiService
import app.di.ServiceLocator
import app.core.UseCase
import app.model.MovieList
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.App
import entitymapper.mapFilteredMovieList

class GetMovieList(private val repository: ApiService) : UseCase<MovieList>() {

    override suspend fun doExecute(vararg args: Any?): MovieList {
        // The args must come in exactly this order with these types, or the casts throw.
        val movieList = repository.getMovieList(
            args[0] as String,
            args[1] as Int,
            args[2] as Int,
            args[3] as String?,
            args[4] as Int,
            args[5] as Boolean,
            args[6] as List<Pair<String, Any?>>,
            args[7] as Boolean,
        )
        // first throws if no MovieListType's requestKey, computed with the App instance, equals
        // args[0].
        val type = MovieListType.entries.first { it.requestKey(ServiceLocator.get(App::class.java)) == args[0] }
        return movieList.mapFilteredMovieList(type)
    }
}
