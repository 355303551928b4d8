package app.extension

import com.cytavio.kinoriumapp.preferences.Preferences
import segment.FragmentSegment

/**
 * The app's country and language, over the stored language tag.
 */
internal fun Preferences.locale() = LocalePreference(rawLocale)

fun Preferences.theme() = ThemePreference(rawTheme)

suspend fun Preferences.setSelectedTab(tab: FragmentSegment) {
    rawSelectedTab.setValue(tab.name)
}
