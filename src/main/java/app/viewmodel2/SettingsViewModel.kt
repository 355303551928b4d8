package app.viewmodel2

import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.extension.locale
import app.extension.theme
import app.extension.toNightModeValue
import app.model.DisabledSetting
import app.model.User
import app.settings.interactor.SetUserSettingsInteractor
import app.settings.interactor.StringPairInteractor
import com.cytavio.domain.entities.Theme
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import entitymapper.mapUserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import settings.AppConfig

/**
 * The settings screen's state and changes: the signed-in user's account settings (sent to the
 * server, the answer becomes the user state) and the app's own preferences (kept on the device).
 */
class SettingsViewModel(
    val preferences: Preferences,
    private val userManager: UserManager,
    private val remoteDataSource: RemoteDataSource,
    private val setUserSettings: SetUserSettingsInteractor,
    private val saveLocale: StringPairInteractor,
) : ViewModel() {

    val user: StateFlow<User> get() = userManager.userState

    val localizationFlow: Flow<AppConfig> = preferences.locale().flow

    val themeFlow: Flow<Theme> = preferences.theme().flow

    /**
     * The lines under the settings, each with whether it may be copied.
     */
    fun getVersionName(context: Context): List<Pair<String, Boolean>> {
        val app = context.applicationContext as App
        return listOf(context.getString(R.string.settings_version, app.versionName, app.buildNumber) to true)
    }

    /**
     * The server keeps these settings as "disabled" flags, so a switch turned on clears its flag.
     * The user the server answers with becomes the user state; a failure leaves it as it was.
     */
    fun updateSetting(setting: DisabledSetting, enabled: Boolean) {
        viewModelScope.launch {
            setUserSettings.executeUnsafeSuspend(setting.key, !enabled).data?.let {
                userManager.updateLoginState(it)
            }
        }
    }

    fun updateIsPrivate(isPrivate: Boolean) {
        viewModelScope.launch {
            runCatching {
                remoteDataSource.updateUser(isPrivate, null, null, null, null, null, false, null).mapUserProfile()
            }.onSuccess { userManager.updateLoginState(it) }
        }
    }

    /**
     * The chosen country and language are kept on the device and sent to the server, which answers
     * in them from then on.
     */
    fun setAppConfig(config: AppConfig) {
        viewModelScope.launch {
            preferences.locale().setValue(config)
            saveLocale.executeUnsafeSuspend(config.country.code(), config.language.tag())
        }
    }

    fun setTheme(theme: Theme) {
        viewModelScope.launch {
            preferences.theme().setValue(theme)
            // Applied once stored, as MainActivity's start applies the stored one.
            AppCompatDelegate.setDefaultNightMode(theme.toNightModeValue())
        }
    }

    suspend fun logout() {
        userManager.logout()
    }
}
