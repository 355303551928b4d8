/*
 * Copies a loaded movie into the view model's state; a result without data, including a failure,
 * leaves the current state untouched.
 */
package app.viewmodel

import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.kinoriumapp.domain.entities.Movie

class MovieLoadCallback(private val viewModel: MovieViewModel) :
    Function1<ApiDataResult<Movie>, Unit> {
    override fun invoke(apiDataResult: ApiDataResult<Movie>) {
        if (apiDataResult.data != null) {
            viewModel.updateMovie(apiDataResult.data!!)
        }
    }
}
