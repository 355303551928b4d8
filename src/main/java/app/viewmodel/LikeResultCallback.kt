/*
 * Turns a like request's result into the next state: the base state with the server's count and
 * like flag on success with data, or else the fallback state.
 */
package app.viewmodel

import app.model.EventLog
import app.model.Like
import com.cytavio.api.cytavio.entities.ApiDataResult

class LikeResultCallback(
    val next: (EventLog) -> Unit,
    val baseState: EventLog,
    val fallbackState: EventLog
) : (Any) -> Unit {
    override fun invoke(result: Any) {
        val r = result as ApiDataResult<Like>
        if (r.isSuccess && r.data != null) {
            val like = r.data as Like
            // Server values replace the count and flag that were guessed before the request.
            val state = baseState.copy(
                likeCount = like.count,
                isLiked = like.isLiked
            )
            next.invoke(state)
        } else {
            r.error
            next.invoke(fallbackState)
        }
    }
}
