package app.extension

import com.cytavio.kinoriumapp.preferences.Preferences
import segment.FragmentSegment

/**
 * The app's country and language, over the stored language tag.
 */
internal fun Preferences.locale() = LocalePreference(rawLocale)

fun Preferences.theme() = ThemePreference(rawTheme)

/**
 * The push notification kinds the device is subscribed to, kept as their server keys.
 */
fun Preferences.pushSubscriptionTypes() = NetworkSetPreference(rawPushSubscriptionTypes)

suspend fun Preferences.setSelectedTab(tab: FragmentSegment) {
    rawSelectedTab.setValue(tab.name)
}
