/*
 * Handles like and dislike taps on an EventLog. Each returns early when the auth dialog check
 * returns false, then sends the toggled flag through SetLikeInteractor with a callback. On success
 * that callback applies the server's values, and otherwise it restores the state passed in. Like
 * pushes its toggled state to the UI before the request, while dislike pushes nothing until the
 * callback runs.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.ViewModel
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.domain.like.SetLikeInteractor
import app.model.EventLog
import com.cytavio.kinoriumapp.R
import androidx.navigation.NavController

class ReactionViewModel(
    repo: RemoteDataSource,
    val authManager: UserManager
) : ViewModel() {

    val setLike = SetLikeInteractor(repo)

    suspend fun like(
        current: EventLog,
        localContext: Context,
        navigator: NavController,
        setRatingState: (EventLog) -> Unit
    ) {

        if (!authManager.showAuthDialogFor(
                localContext, navigator, R.string.auth_needed_status_like
            )
        ) return

        val currentLikeCount = current.likeCount
        val likesState = current.isLiked
        // Example: 3 likes, not liked becomes 4 and liked; 0 likes while liked becomes max(0, -1)
        // = 0 and not liked.
        val intermediateState = current.copy(
            likeCount = Math.max(
                0,
                currentLikeCount + if (likesState) -1 else 1
            ), isLiked = !likesState
        )
        setRatingState.invoke(intermediateState)
        // The callback falls back to current, which undoes the early UI change when the request
        // fails.
        setLike.execute(
            intermediateState.isLiked, intermediateState.id, null,
            onResult = LikeResultCallback(setRatingState, intermediateState, current)
        )
    }

    suspend fun dislike(
        current: EventLog,
        localContext: Context,
        navigator: NavController,
        setDislikeState: (EventLog) -> Unit
    ) {
        if (!authManager.showAuthDialogFor(
                localContext, navigator, R.string.auth_needed_status_dislike
            )
        ) return
        val intermediateState =
            current.copy(isDisliked = !current.isDisliked)
        // Unlike like, this passes the original id and the "dislike" tag as the third argument.
        setLike.execute(
            intermediateState.isDisliked, current.id, "dislike",
            onResult = DislikeResultCallback(setDislikeState, intermediateState, current)
        )
    }
}
