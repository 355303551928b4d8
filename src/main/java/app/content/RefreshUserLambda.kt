/*
 * Runs as a suspending coroutine block and rebuilds a UserListItem from the result of
 * toggleSubscription on the source user. It hands the rebuilt item to the sink, which
 * UserComponent supplies as its state setter so the row redraws.
 */
package app.content

import android.content.Context
import androidx.navigation.NavController
import app.export.ExportParams
import app.model.UserListItem
import kotlinx.coroutines.CoroutineScope

class RefreshUserLambda(
    private val sourceUser: UserListItem,
    private val appContext: Context,
    private val navigator: NavController?,
    private val sink: (UserListItem) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The coroutine scope argument goes unused; the work runs in whatever coroutine launched
        // this block.
        val updated = sourceUser.toggleSubscription(appContext, navigator)
        // externalName becomes "" and externalType becomes NONE, so after a refresh UserComponent
        // no longer draws the external-account row. isPro is taken from the updated user's pro
        // field.
        sink(
            UserListItem(
                id = updated.id,
                screenName = updated.screenName,
                image = updated.image,
                isFriend = updated.isFriend,
                isFollower = updated.isFollower,
                similarityCount = updated.similarityCount,
                similarityPercent = updated.similarityPercent,
                mutualFriendCount = updated.mutualFriendCount,
                isPrivate = updated.isPrivate,
                externalName = "",
                externalType = ExportParams.NONE,
                isPro = updated.pro,
            )
        )
    }
}
