/*
 * Shows the other-friends caption as a lazy-list header, then calls the supplied action during the
 * same composition.
 */
package app.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.cytavio.kinoriumapp.R
import movielist.TextCaption

class OtherFriendsHeader(
    private val onAction: () -> Any?
) {

    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        TextCaption(stringResource(R.string.user_other_friends))
        // This runs inside the composable body, so the action fires again on every recomposition
        // and not only on a user tap.
        onAction()
    }
}
