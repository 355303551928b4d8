/*
 * One class holds three lambdas picked by label. Label 0 calls the stored click block with a fixed
 * social network, label 1 reads a Url's password part, and any other label builds movie list
 * parameters from a fragment's list id.
 */
package app.ui.screens

import app.params.movieListParameters
import app.social.SocialNetwork
import com.cytavio.kinoriumapp.presentation.view.fragments.movielist.MovieListFragment
import io.ktor.http.Url

class SocialProfileLambda(
    val label: Int,
    val data: Any?
) : () -> Any? {
    override fun invoke(): Any? {
        when (label) {
            0 -> {
                val clickBlock = data as (SocialNetwork) -> Unit
                clickBlock(SocialNetwork.FACEBOOK)
                return Unit
            }
            1 -> {
                // Encoded password part of the URL: text between the first ':' after "scheme://" and '@'
                val url = data as Url
                val urlString = url.toString()
                val password = url.password
                var encodedPassword: String? = null
                if (password != null) {
                    encodedPassword = if (password.isEmpty()) {
                        ""
                    } else {
                        urlString.substring(
                            urlString.indexOf(':', url.protocol.name.length + 3) + 1,
                            urlString.indexOf('@')
                        )
                    }
                }
                return encodedPassword
            }
            else -> {
                val fragment = data as MovieListFragment
                val listId = fragment.listId
                // A null listId gives 0; a listId of 0 falls back to listArgs.listId, or 0 when
                // that is null; any other value is used as is.
                val id = if (listId != null) {
                    if (listId == 0) fragment.listArgs.listId ?: 0 else listId
                } else {
                    0
                }
                return movieListParameters(id, null)
            }
        }
    }
}
