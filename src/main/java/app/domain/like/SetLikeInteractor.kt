package app.domain.like

import app.api.RemoteDataSource
import app.core.UseCase
import app.model.Like

/**
 * Sends a like or dislike of an event: params are the new flag, the event id and the reaction type
 * (null for a like, "dislike" for a dislike). The answer is the event's new count and flags.
 */
class SetLikeInteractor(private val repository: RemoteDataSource) : UseCase<Like>() {
    override suspend fun doExecute(vararg params: Any?): Like {
        val entity = repository.setLike(params[0] as Boolean, params[1] as Int, params[2] as String?)
        return Like(entity.count, entity.isLiked, entity.isDisliked)
    }
}
