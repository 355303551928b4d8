/*
 * Turns a dislike request's result into the next state: the base state with the server's dislike
 * flag on success with data, or else the fallback state.
 */
package app.viewmodel

import app.model.EventLog
import app.model.Like
import com.cytavio.api.cytavio.entities.ApiDataResult

class DislikeResultCallback(
    val next: (EventLog) -> Unit,
    val baseState: EventLog,
    val fallbackState: EventLog
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val r = result as ApiDataResult<Like>
        if (r.isSuccess && r.data != null) {
            val like = r.data as Like
            // Only the dislike flag comes from the response.
            val state = baseState.copy(
                isDisliked = like.isDisliked
            )
            next.invoke(state)
        } else {
            r.error
            next.invoke(fallbackState)
        }
    }
}
