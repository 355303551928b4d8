package app.editprofile

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory

import components.SettingsSwitchCell

import subscriptions.NotificationSubscription

import widgets.SettingsDivider

/**
 * Shows one switch per NotificationSubscription entry for a single category. A switch is checked
 * when its entry is in subscriptions.
 */
class SubscriptionChipsContent(
    private val subscriptions: Set<NotificationSubscription>,
    private val setSubscriptions: (AppCompatActivity, SubscriptionCategory, Set<NotificationSubscription>) -> Unit,
    private val context: Context,
    private val category: SubscriptionCategory,
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column {
            SettingsDivider()
            NotificationSubscription.entries
                .forEach { subscription ->
                    SettingsSwitchCell(
                        stringResource(subscription.titleRes),
                        checked = subscription in subscriptions,
                        onCheckedChange = remember(setSubscriptions, context, category, subscriptions, subscription) {
                            // subscriptions is a remember key. Each change to the set rebuilds the
                            // action, so a toggle starts from the current set, not an earlier one.
                            SubscriptionToggleAction(
                                setSubscriptions = setSubscriptions,
                                context = context,
                                category = category,
                                subscriptions = subscriptions,
                                subscription = subscription
                            )
                        }
                    )
                    // Each row gets a divider below it. Together with the divider above the list,
                    // every row is framed on both sides.
                    SettingsDivider()
                }
        }
    }
}
