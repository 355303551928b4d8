/*
 * Builds one subscription category's settings block: a master switch and, under it, an animated
 * list of per-type switches. The master switch is on whenever any type is subscribed. Its change
 * handler receives a notification-permission launcher, and that launcher's result goes to
 * SubscriptionPermissionHandler. Every change ends in setSubscriptions with an activity, the
 * category and a new set.
 */
package app.editprofile

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory

import app.compose3.SettingsSwitch

import app.domain.EmailSubscriptionType

import widgets.SettingsDivider

@Composable
fun SubscriptionCategorySection(
    category: SubscriptionCategory,
    subscriptions: Set<EmailSubscriptionType>,
    setSubscriptions: (AppCompatActivity, SubscriptionCategory, Set<EmailSubscriptionType>) -> Unit
) {
    val context = LocalContext.current
    // An empty set is the only state that turns the master switch off and hides the per-type list.
    val isVisible = subscriptions.isNotEmpty()
    val scope = rememberCoroutineScope()
    // The handler is remembered so the launcher gets the same instance until one of the listed
    // keys changes. A new set or visibility creates a new handler holding the current values.
    val permissionRequest = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission(),
        remember(setSubscriptions, context, isVisible, subscriptions, scope) {
            SubscriptionPermissionHandler(setSubscriptions, context, category, isVisible, subscriptions, scope)
        }
    )

    // The whole block scrolls vertically on its own, so it needs a parent that does not give it
    // unbounded height.
    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
        Spacer(modifier = Modifier.height(15.dp))
        SettingsDivider()

        SettingsSwitch(
            stringResource(category.titleRes),
            stringResource(category.descriptionRes),
            isVisible,
            onCheckedChange = remember(isVisible, permissionRequest, setSubscriptions, context, subscriptions) {
                // The handler is built with the launcher registered above, so toggling the switch
                // can trigger that permission request.
                PushPermissionHandler(category, isVisible, permissionRequest, setSubscriptions, context, subscriptions)
            },
        )

        SettingsDivider()
        Spacer(modifier = Modifier.height(15.dp))

        // The per-type list appears and disappears with an animation as the set becomes non-empty
        // or empty.
        AnimatedVisibility(visible = isVisible) {
            // Creates a SubscriptionChipsContent and calls it right away, passing the
            // AnimatedVisibilityScope receiver as its argument.
            SubscriptionChipsContent(subscriptions, setSubscriptions, context, category)(this)
        }
    }
}
