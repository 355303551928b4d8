/*
 * Returns a lazy-list item lambda that chooses between a private-profile screen and the empty-list
 * screen based on the load error. Only an ApiError carries a result code, so a null error or any
 * other Throwable yields null and falls to the empty branch. The content height is availableWidth
 * minus both paddings, for example 400dp - 56dp - 16dp = 328dp.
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
import com.cytavio.api.cytavio.entities.ApiError
import com.cytavio.kinoriumapp.R

fun ListErrorEmptyState(
    error: Throwable?,
    availableWidth: Dp,
    topPadding: Dp,
    bottomPadding: Dp,
    isOwnProfile: Boolean,
    onViewAction: NavController
): @Composable LazyItemScope.() -> Unit = {
    val apiErrorResultCode: Int? =
        (error as? ApiError)?.resultCode
    val contentWidth = availableWidth - topPadding - bottomPadding
    when {
        // Result code 451 is shown as a private profile
        apiErrorResultCode == 451 -> {

            // Shows a lock icon with two texts and no button.
            ErrorContent(
                icon = R.drawable.no_data_lock,
                title = stringResource(id = R.string.label_private_text_1),
                description = stringResource(id = R.string.label_private_text_2),
                modifier = Modifier.height(contentWidth),
            )
        }
        else -> {
            // Covers every other case, including ApiError codes other than 451, and the button
            // label appears only on the user's own profile.
            ErrorContent(
                icon = null,
                title = if (isOwnProfile) stringResource(id = R.string.label_empty_me_text) else stringResource(id = R.string.label_empty_user_text),
                description = "",
                modifier = Modifier.height(contentWidth),
                buttonText = if (isOwnProfile) stringResource(id = R.string.info_view_view_movies_list) else "",
                onButtonClick = remember(onViewAction) { MoviesTabAction(onViewAction) }
            )
        }
    }
}
