/*
 * Sets the subscribed flow from a toggle call: success stores the opposite of watched, and failure
 * keeps watched.
 */
package app.viewmodel

import com.cytavio.api.cytavio.entities.ApiDataResult

class FavoriteToggleHandler(
    val state: EpisodeListViewModel,
    val watched: Boolean
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        val typed = result as ApiDataResult<*>
        state.subscribed.value = if (!typed.isFailure) !watched else watched
        return Unit
    }
}
