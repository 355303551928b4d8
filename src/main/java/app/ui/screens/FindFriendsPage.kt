package app.ui.screens

import android.Manifest
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.extension.SocialNetworkFilter.availableFor
import settings.AppConfig
import app.export.ExportParams
import app.extension.iconRes
import app.extension.titleRes
import com.cytavio.kinoriumapp.R
import common.SectionSpacer
import widgets.SettingsDivider

/**
 * One tappable row with a label and icon.
 */
@Composable
fun ProviderButton(
    labelRes: Int,
    iconRes: Int,
    onClick: () -> Unit,
) {
    SettingsRow(
        labelRes,
        Modifier.heightIn(min = 64.dp).clickable(onClick = onClick),
        showArrow = true,
        leading = SettingsIconCellLambda(iconRes),
    )
}

/**
 * Lists the social sources, name search and contacts. The VKontakte row appears only when
 * hasVkontakteApp is true.
 */
@Composable
fun FindFriendsContent(
    hasVkontakteApp: Boolean,
    onFindByNameClick: () -> Unit,
    onFindExternalUsersClick: (ExportParams) -> Unit,
) {
    // Contacts results reach onFindExternalUsersClick only when the permission is granted.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            onFindExternalUsersClick(ExportParams.CONTACTS)
        }
    }
    Column {
        val spacing = 15.dp
        SectionSpacer(Modifier.height(spacing))
        SettingsDivider()
        if (hasVkontakteApp) {
            val source = ExportParams.VKONTAKTE
            // One cached click per source button, each holding onFindExternalUsersClick.
            val vkontakteClick = remember(onFindExternalUsersClick) { { onFindExternalUsersClick(source) } }
            ProviderButton(source.titleRes, source.iconRes, vkontakteClick)
        }
        val facebook = ExportParams.FACEBOOK
        val facebookClick = remember(onFindExternalUsersClick) { { onFindExternalUsersClick(facebook) } }
        ProviderButton(facebook.titleRes, facebook.iconRes, facebookClick)
        val twitter = ExportParams.TWITTER
        val twitterClick = remember(onFindExternalUsersClick) { { onFindExternalUsersClick(twitter) } }
        ProviderButton(twitter.titleRes, twitter.iconRes, twitterClick)
        ProviderButton(
            R.string.find_friends_by_name,
            R.drawable.find_friends_name,
            onFindByNameClick,
        )
        val contacts = ExportParams.CONTACTS
        // Contacts depends on launcher rather than the external callback, because contacts results
        // reach that callback through the launcher's result.
        val contactsClick = remember(launcher) { { launcher.launch(Manifest.permission.READ_CONTACTS) } }
        ProviderButton(contacts.titleRes, contacts.iconRes, contactsClick)

        // Box holding the divider
        Box(Modifier.fillMaxWidth().padding(start = spacing)) {
            SettingsDivider()
        }
    }
}

/**
 * The find-friends page: a source opens its found friends, the name row opens the user search.
 */
@Composable
fun FindFriends(preferences: AppConfig, navController: NavController) {
    // VKontakte is offered where the country's networks include it.
    val hasVkontakteApp = ExportParams.VKONTAKTE in preferences.country.availableFor()
    FindFriendsContent(
        hasVkontakteApp,
        { navController.navigate("settings/find_friends_by_name") },
        // The source's value fills the {type} placeholder in the route.
        { selectedType -> navController.navigate("settings/find_friends_external?type={type}".replace("{type}", selectedType.value)) },
    )
}
