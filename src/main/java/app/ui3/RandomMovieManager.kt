/*
 * Acts as its own coroutine scope, built from a supervisor job and the dispatcher passed in. It
 * starts a random movie list request as soon as it is constructed.
 */
package app.ui3

import app.api.ApiService
import app.core.RepoResultUseCase
import app.model.MovieList
import com.cytavio.api.cytavio.entities.MovieListEntity
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.domain.interfaces.MovieConvertible
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class RandomMovieManager(api: ApiService, val scope: CoroutineDispatcher, val preferences: Preferences) : CoroutineScope {

    /**
     * Recomputed on each access. Because the job is a supervisor, one failed child does not cancel
     * the others.
     */
    override val coroutineContext: CoroutineContext get() = job + scope

    private val loader: RepoResultUseCase<ApiService, MovieListEntity, MovieList> = RepoResultUseCase(api, MovieListMapper())
    val randomMovies = MutableStateFlow(listOf<MovieConvertible>())
    private val job by lazy { SupervisorJob() }

    init {
        // Runs on the dispatcher passed in, not on the constructing thread.
        this.launch {
            loadNext()
        }
    }

    /**
     * Fetches through the use case and its mapper, and returns only the mapped data, or null when
     * the result carries none.
     */
    suspend fun loadNext(): MovieList? {
        return loader.getResult {
            it.getRandomMovieList()
        }.data

    }

}
