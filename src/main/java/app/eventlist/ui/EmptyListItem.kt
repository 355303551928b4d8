/*
 * Returns a lazy-list item lambda that shows an empty-state message in the space left after both
 * paddings. For example, a height of 600dp with paddings of 56dp and 16dp gives 528dp. The button
 * label is filled only on the user's own profile, and its click action is remembered per
 * NavController.
 */
package app.eventlist.ui

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavController
import com.cytavio.kinoriumapp.R

fun EmptyListItem(
    isBlocked: Boolean,
    isOwnProfile: Boolean,
    height: Dp,
    topPadding: Dp,
    bottomPadding: Dp,
    onViewAction: NavController,
): @Composable LazyItemScope.() -> Unit = {
    val text = when {
        // Checked first, so a blocked user gets the blocked text even when isOwnProfile is true.
        isBlocked -> stringResource(id = R.string.blocked_user_description)

        isOwnProfile -> {
            stringResource(id = R.string.label_empty_me_text)
        }

        else -> {
            stringResource(id = R.string.label_empty_user_text)
        }
    }

    ErrorContent(
        icon = null,
        title = text,
        description = "",
        modifier = Modifier.height(height - topPadding - bottomPadding),
        buttonText = if (isOwnProfile) stringResource(id = R.string.info_view_view_movies_list) else "",
        onButtonClick = remember(onViewAction) { MoviesTabClickAction(onViewAction) }
    )
}
