/*
 * Result callback for PersonFilterLoader: a successful result with data is cast to PersonMovieList
 * and written to the loader's model, while any other result leaves the model unchanged.
 */
package ui.person

import app.model.PersonMovieList
import com.cytavio.api.cytavio.entities.ApiDataResult

class ResultHandler(private val loader: PersonFilterLoader) : (ApiDataResult<*>) -> Unit {
    override fun invoke(apiDataResult: ApiDataResult<*>) {
        if (apiDataResult.isSuccess && apiDataResult.data != null) {
            // The cast requires the data to be a PersonMovieList and throws otherwise.
            val data = apiDataResult.data as PersonMovieList
            loader.model.updateMovieList(data)
        } else {
            apiDataResult.error
        }
    }
}
