/*
 * One callable does two unrelated jobs, chosen by the type code. Code 0 tests whether a list item
 * has the same id as the movie held in the state. Any other code configures an HTTP client builder
 * with the session context and the app's hostname verifier. Inputs of the wrong type make the
 * casts throw.
 */
package app.movie.ui

import androidx.compose.runtime.MutableState
import app.network.AppHostnameVerifier
import api.WsConnection.SessionCallbacks
import app.network.setupClient
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import okhttp3.OkHttpClient

@Suppress("UNCHECKED_CAST")
class MovieFilterOrConfigAction<R>(private val type: Int, private val metaData: Any) : (Any?) -> R {

    override fun invoke(input: Any?): R = when (type) {
        0 -> ((input as MovieListItem).id == (metaData as MutableState<Movie>).value.id) as R

        else -> {
            val callbacks = metaData as SessionCallbacks
            val builder = input as OkHttpClient.Builder
            builder.setupClient(callbacks.context)
            builder.hostnameVerifier(AppHostnameVerifier())
            Unit as R
        }
    }
}
