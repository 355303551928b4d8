/*
 * Holds two callable classes used as composable content. HorizontalPager draws the page at index
 * p2 of `$pagingFlow`, and CollectionsCategory draws the email subscription section for `$user`.
 * Each stores its captured values as fields and reads them when invoked.
 */
package app.collections

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.model.User
import app.settings.SubscriptionCategorySection
import app.viewmodel.NotificationSettingsViewModel
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.CollectionList
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory

class ScreenContentLambda {
    class HorizontalPager(
        val `$pagingFlow`: List<CollectionList?>,
        val `$onClick`: (Collection) -> Unit
    ) {
        @Composable
        operator fun invoke(p1: PagerScope, p2: Int) {
            // p2 must be a valid index into `$pagingFlow`, and a null entry draws nothing.
            val it = `$pagingFlow`[p2]
            if (it != null) {
                CollectionListContent(
                    list = it,
                    onClick = `$onClick`
                )
            }
        }
    }

    class CollectionsCategory(
        val `$user`: User,
        val `$notificationSettingsViewModel`: NotificationSettingsViewModel
    ) {
        @Composable
        operator fun invoke(p1: AnimatedContentScope, p2: NavBackStackEntry) {
            // Only the email category is shown, and every change is passed straight to
            // setSubscriptions on the view model.
            SubscriptionCategorySection(
                category = SubscriptionCategory.EMAIL,
                userSubscriptions = `$user`.emailSubscriptionTypes,
                onSubscriptionChange = `$notificationSettingsViewModel`::setSubscriptions
            )
        }
    }
}
