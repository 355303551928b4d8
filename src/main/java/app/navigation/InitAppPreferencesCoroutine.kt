/*
 * Fetches preferences through getPreferences and runs migrateStaleFilters on them.
 */
package app.navigation

import app.extension.migrateStaleFilters
import com.cytavio.kinoriumapp.MainActivity

suspend fun MainActivity.initAppPreferencesCoroutine() {
    val preferences = getPreferences()
    preferences.migrateStaleFilters()
}
