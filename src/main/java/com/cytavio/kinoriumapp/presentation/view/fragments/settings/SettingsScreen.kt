/*
 * Builds the scrollable settings screen as one Compose column of section headers, dividers,
 * navigation rows and switches, all driven by the supplied user, locale and theme values. The
 * screen holds no state of its own. User-dependent switches get their checked value from the User
 * object and send changes outward through the on…Change callbacks, while the animation, trailer
 * and random-movie switches are handed MutableState holders directly. Navigation rows call
 * NavController extensions, and a user id of 0 hides every block meant only for signed-in users.
 * Export and language rows also read the stored user preferences for the current country during
 * composition.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.navigation.NavController
import app.extension.CopyTextButton
import app.extension.SocialNetworkFilter.availableFor
import app.extension.getUserPreferences
import app.extension.isLinked
import app.model.DisabledSetting
import app.model.User
import app.ui.screens.SettingsRow
import colors.inactiveThemeColor
import colors.sectionTitleColor
import colors.separatorColor
import com.cytavio.domain.entities.Theme
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import common.SectionSpacer
import widgets.SettingsDivider
import app.export.ExportParams
import settings.Language
import settings.LanguageRegistry
import app.compose3.BoundSettingsSwitch
import app.compose3.SettingsSwitch
import kotlin.NoWhenBranchMatchedException

@Composable
internal fun SettingsScreen(
    user: User,
    versionNames: List<Pair<String, Boolean>>,
    isRandomMovieEnabled: MutableState<Boolean>,
    isAnimationEnabled: MutableState<Boolean>,
    isTrailerEnabled: MutableState<Boolean>,
    country: LanguageRegistry,
    language: Language,
    theme: Theme,
    navController: NavController,
    onNewsEmailChange: (Boolean) -> Unit,
    onLoginClick: () -> Unit,
    onSeriesEpisodesChange: (Boolean) -> Unit,
    onCriticsEventsChange: (Boolean) -> Unit,
    onAnonymousEventsChange: (Boolean) -> Unit,
    onUpdateIsPrivate: (Boolean) -> Unit,
    onThemeChange: (newTheme: Theme) -> Unit,
    onExportTypeChange: (ExportParams, Boolean) -> Unit,
) {
    // Holds settings the user has turned off, so the switches built from it are inverted: a
    // setting absent from this collection renders as checked.
    val disabledSubscriptions = user.disabledSettings
    // An id of 0 means no signed-in user, and every isAuthorized block below is left out of the
    // composition. For example, a guest sees only the notification rows, movie-screen switches,
    // random movie, country, language, theme, feedback, log in and the version list.
    val isAuthorized = user.id != 0
    // The cast requires the screen to be hosted with an Activity as its LocalContext; any other
    // context type throws ClassCastException during composition.
    val activity = LocalContext.current as Activity
    // The scope is tied to this composition and is passed to the subscription navigation calls
    // below, so work they start there is cancelled when the screen leaves composition.
    val scope = rememberCoroutineScope()

    // verticalScroll comes before fillMaxWidth, so the whole column scrolls as one unit and no row
    // is virtualized.
    Column(
        modifier = Modifier
            .verticalScroll(rememberScrollState())
            .fillMaxWidth()
    ) {
        if (isAuthorized) {
            SectionSpacer(Modifier.height(15.dp))
            SettingsDivider()
            SettingsRow(
                R.string.find_friends_title,
                Modifier.clickable { navController.findFriends() },
                showArrow = true,
            )
            SettingsDivider()
            SettingsRow(
                R.string.edit_profile_title,
                Modifier.clickable { navController.editProfile() },
                showArrow = true,
            )
            SettingsDivider()
        }

        Text(
            text = stringResource(id = R.string.notifications_title),
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 13.dp),
            color = MaterialTheme.colorScheme.sectionTitleColor(),
            style = MaterialTheme.typography.titleSmall,
        )
        SettingsDivider()

        // The push and email rows both take their title and value text from SubscriptionCategory.
        // They differ only in the category they pass to subscriptionSettings.
        SettingsRow(
            SubscriptionCategory.PUSH.titleRes,
            Modifier.clickable {
                navController.subscriptionSettings(scope, activity, SubscriptionCategory.PUSH)
            },
            valueRes = SubscriptionCategory.PUSH.descriptionRes,
            showArrow = true,
        )
        SettingsDivider()
        SettingsRow(
            SubscriptionCategory.EMAIL.titleRes,
            Modifier.clickable {
                navController.subscriptionSettings(scope, activity, SubscriptionCategory.EMAIL)
            },
            valueRes = SubscriptionCategory.EMAIL.descriptionRes,
            showArrow = true,
        )
        SettingsDivider()

        // The news email switch shows the user's current subscription flag and reports every
        // toggle unchanged to onNewsEmailChange.
        if (isAuthorized) {
            SettingsSwitch(
                stringResource(id = R.string.cytavio_news),
                null,
                user.hasNewsEmailSubscription,
                onCheckedChange = onNewsEmailChange,
            )
            SettingsDivider()

            // The auto-export header is composed only when the stored country offers at least one
            // export target. The preferences are read afresh from LocalContext on each
            // recomposition.
            if (getUserPreferences(LocalContext.current).country.availableFor().isNotEmpty()) {
                Text(
                    text = stringResource(id = R.string.settings_header_auto_export),
                    modifier = Modifier.padding(horizontal = 15.dp, vertical = 13.dp),
                    color = MaterialTheme.colorScheme.sectionTitleColor(),
                    style = MaterialTheme.typography.titleSmall,
                )
                SettingsDivider()
                // Only Twitter and VKontakte entries get a switch, in the order availableFor
                // returns them. Each switch's checked state comes from isLinked(user), and a
                // toggle reports both the export type and the new value to onExportTypeChange.
                getUserPreferences(LocalContext.current).country.availableFor()
                    .filter { it == ExportParams.TWITTER || it == ExportParams.VKONTAKTE }
                    .forEach {
                        SettingsSwitch(
                            stringResource(
                                id = when (it) {
                                    ExportParams.VKONTAKTE -> R.string.settings_cell_vkontakte
                                    ExportParams.TWITTER -> R.string.settings_cell_twitter
                                    else -> 0
                                }
                            ),
                            null,
                            it.isLinked(user),
                            onCheckedChange = { checked -> onExportTypeChange.invoke(it, checked) }
                        )
                        SettingsDivider()
                    }
            }

            Text(
                text = stringResource(id = R.string.friend_feed_title),
                modifier = Modifier.padding(horizontal = 15.dp, vertical = 13.dp),
                color = MaterialTheme.colorScheme.sectionTitleColor(),
                style = MaterialTheme.typography.titleSmall,
            )
            SettingsDivider()

            // Checked unless SERIES_EPISODES is in the disabled set. The callback receives the raw
            // switch value, and the caller decides how that maps back onto disabledSettings.
            SettingsSwitch(
                stringResource(id = R.string.series_episode_events),
                null,
                !disabledSubscriptions.contains(DisabledSetting.SERIES_EPISODES),
                onCheckedChange = onSeriesEpisodesChange,
            )
            SettingsDivider()

            // Same inverted rule as above, keyed on DisabledSetting.CRITICS.
            SettingsSwitch(
                stringResource(id = R.string.critics_events),
                null,
                !disabledSubscriptions.contains(DisabledSetting.CRITICS),
                onCheckedChange = onCriticsEventsChange,
            )
            SettingsDivider()
        }

        Text(
            text = stringResource(id = R.string.movie_screen_title),
            modifier = Modifier.padding(horizontal = 15.dp, vertical = 13.dp),
            color = MaterialTheme.colorScheme.sectionTitleColor(),
            style = MaterialTheme.typography.titleSmall,
        )
        SettingsDivider()

        if (isAuthorized) {
            // The anonymous-events switch sits under the movie-screen header but appears only for
            // signed-in users, and it is checked unless ANONYMOUS_EVENTS is disabled.
            SettingsSwitch(
                stringResource(id = R.string.anonymous_events),
                stringResource(id = R.string.anonymous_events_description),
                !disabledSubscriptions.contains(DisabledSetting.ANONYMOUS_EVENTS),
                onCheckedChange = onAnonymousEventsChange,
            )
            SettingsDivider()
        }

        // BoundSettingsSwitch takes the MutableState itself instead of a value and callback, so
        // these local preferences need no user and appear for guests as well.
        BoundSettingsSwitch(
            isAnimationEnabled,
            stringResource(id = R.string.character_animation),
            stringResource(id = R.string.character_animation_description),
        )
        SettingsDivider()

        BoundSettingsSwitch(
            isTrailerEnabled,
            stringResource(id = R.string.landscape_trailer),
            stringResource(id = R.string.landscape_trailer_description),
        )
        SettingsDivider()

        if (isAuthorized) {
            // Private profile is read straight from user.isPrivate, not from disabledSettings, so
            // it is not inverted.
            SettingsSwitch(
                stringResource(id = R.string.private_profile),
                stringResource(id = R.string.private_profile_description),
                user.isPrivate,
                onCheckedChange = { onUpdateIsPrivate(it) },
            )
            SettingsDivider()

            SectionSpacer(Modifier.height(15.dp))
            SettingsDivider()
            SettingsRow(
                R.string.import_title,
                Modifier.clickable { navController.importVotes() },
                showArrow = true,
            )
            SettingsDivider()
        }

        SectionSpacer(Modifier.height(15.dp))
        SettingsDivider()
        BoundSettingsSwitch(
            isRandomMovieEnabled,
            stringResource(id = R.string.random_movie),
            stringResource(id = R.string.random_movie_description),
        )
        SettingsDivider()

        SectionSpacer(Modifier.height(15.dp))
        SettingsDivider()
        // The country row always shows, and its value text is the titleRes of the LanguageRegistry
        // passed in.
        SettingsRow(
            R.string.country,
            Modifier.clickable { navController.country() },
            valueRes = country.titleRes,
            showArrow = true,
        )
        SettingsDivider()

        // The language row appears only when the stored country lists more than one language; a
        // country with a single language hides it entirely.
        if (getUserPreferences(activity).country.languages.size > 1) {
            // The label depends on the enum's declaration order: ordinal 0 is Russian, 1 Ukrainian
            // and 2 English. Any Language with ordinal 3 or higher throws
            // NoWhenBranchMatchedException while composing.
            val languageRes = when (language.ordinal) {
                0 -> R.string.language_name_ru
                1 -> R.string.language_name_uk
                2 -> R.string.language_name_en
                else -> throw NoWhenBranchMatchedException()
            }
            SettingsRow(
                R.string.language,
                Modifier.clickable { navController.language() },
                valueRes = languageRes,
                showArrow = true,
            )
            SettingsDivider()
        }

        SectionSpacer(Modifier.height(15.dp))
        SettingsDivider()

        // The theme row puts the title on the left, taking all leftover width through weight(1f),
        // followed by one fixed 80×30 dp chip per available theme.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.surface)
                .padding(horizontal = 15.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            val themesTitle = stringResource(id = R.string.ui_theme_title)
            Text(
                text = themesTitle,
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                color = MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyLarge,
            )

            // The chip whose theme equals the current theme uses primary and onPrimary colors, and
            // all others use the inactive color with onSurface text. Tapping any chip, including
            // the selected one, calls onThemeChange with that chip's theme.
            Theme.getAvailableThemes().forEach { itemTheme ->
                // The selected theme is highlighted with its own background and text color
                val chipColor = if (theme == itemTheme) {
                    MaterialTheme.colorScheme.primary
                } else {
                    MaterialTheme.colorScheme.inactiveThemeColor()
                }
                Box(
                    modifier = Modifier
                        .background(chipColor)
                        .width(80.dp)
                        .height(30.dp)
                        .clip(RoundedCornerShape(4.dp))
                        .clickable { onThemeChange.invoke(itemTheme) }
                ) {
                    val textColor = if (theme == itemTheme) {
                        MaterialTheme.colorScheme.onPrimary
                    } else {
                        MaterialTheme.colorScheme.onSurface
                    }
                    Text(
                        text = stringResource(id = itemTheme.titleRes),
                        modifier = Modifier.align(Alignment.Center),
                        color = textColor,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
                // A 1 dp separator follows each chip except the one equal to the last declared
                // Theme value. For example, with three themes, two separators are drawn.
                if (itemTheme != Theme.values().last()) {
                    Box(
                        Modifier
                            .background(MaterialTheme.colorScheme.separatorColor())
                            .width(1.dp)
                            .fillMaxHeight()
                    )
                }
            }
        }
        SettingsDivider()

        SettingsRow(
            R.string.feedback_title,
            Modifier.clickable { navController.feedback() },
            showArrow = true,
        )
        SettingsDivider()

        SectionSpacer(Modifier.height(15.dp))
        SettingsDivider()

        // A single row serves both login and logout: the label follows isAuthorized, and
        // onLoginClick is invoked in both cases.
        SettingsRow(
            if (isAuthorized) R.string.log_out else R.string.log_in,
            Modifier.clickable(onClick = onLoginClick),
            textColor = colorResource(id = R.color.blueStatusColor),
        )
        SettingsDivider()

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 25.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Each pair's first value is both the displayed text and the text given to
            // CopyTextButton, and its Boolean is passed through as the button's second argument.
            // An empty list leaves only the padded, empty column.
            versionNames.forEach {
                CopyTextButton(Modifier.widthIn(max = 280.dp), it.second, it.first) {
                    Text(text = it.first)
                }
            }
        }
    }
}
