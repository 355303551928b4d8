/*
 * Renders the per-type switch list shown under a category's master switch. Every switch gets its
 * own SubscriptionToggleAction, so each change reaches setSubscriptions as a whole new set, never
 * as a single delta. The list is driven entirely by the subscriptions passed in. Flipping a switch
 * does not change this set directly; the switch updates only when a new set comes back through
 * recomposition.
 */
package app.editprofile

import android.content.Context

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource

import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory

import app.compose3.SettingsSwitch

import app.domain.EmailSubscriptionType

import widgets.SettingsDivider

/**
 * Shows one switch per EmailSubscriptionType entry for a single category. A switch is checked
 * when its entry is in subscriptions.
 */
class SubscriptionChipsContent(
    private val subscriptions: Set<EmailSubscriptionType>,
    private val setSubscriptions: (AppCompatActivity, SubscriptionCategory, Set<EmailSubscriptionType>) -> Unit,
    private val context: Context,
    private val category: SubscriptionCategory,
) {

    /**
     * Takes the AnimatedVisibilityScope so it can be invoked from inside AnimatedVisibility's
     * content lambda.
     */
    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        Column {
            SettingsDivider()
            // Types appear in enum declaration order. With the divider placed before the loop and
            // one after each entry, every switch has a divider above and below it.
            EmailSubscriptionType.entries
                .forEach { subscription ->
                    SettingsSwitch(
                        stringResource(subscription.titleRes),
                        checked = subscription in subscriptions,
                        onCheckedChange = remember(setSubscriptions, context, category, subscriptions, subscription) {
                            SubscriptionToggleAction(
                                setSubscriptions = setSubscriptions,
                                context = context,
                                category = category,
                                subscriptions = subscriptions,
                                subscription = subscription
                            )
                        }
                    )
                    SettingsDivider()
                }
        }
    }
}
