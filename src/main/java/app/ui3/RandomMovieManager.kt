package app.ui3

import app.api.ApiService
import app.core.RepoResultUseCase
import app.model.MovieList
import com.cytavio.api.cytavio.entities.MovieListEntity
import com.cytavio.kinoriumapp.preferences.Preferences
import coroutines.CoroutineDispatcher
import coroutines.CoroutineScope
import coroutines.SupervisorJob
import coroutines.launch
import flow.MutableStateFlow
import kotlin.coroutines.CoroutineContext

class RandomMovieManager(api: ApiService, val scope: CoroutineDispatcher, val preferences: Preferences) : CoroutineScope {

    /**
     * Coroutines launched here run on the given dispatcher under a SupervisorJob, so one failing
     * child does not cancel its siblings.
     */
    override val coroutineContext: CoroutineContext get() = job + scope

    private val loader: RepoResultUseCase<ApiService, MovieListEntity, MovieList> = RepoResultUseCase(api, MovieListMapper())
    val contextScope = MutableStateFlow(listOf<MovieList>())
    /**
     * Created on first access through coroutineContext.
     */
    private val job by lazy { SupervisorJob() }

    init {
        // The first load starts at construction, and its result is not kept here.
        this.launch {
            loadNext()
        }
    }

    /**
     * Returns null when the result has no data.
     */
    suspend fun loadNext(): MovieList? {
        return loader.getResult {
            it.getGenres()
        }.data

    }

}
