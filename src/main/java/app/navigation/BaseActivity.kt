/*
 * Base for activities that keep the app's language in step with a stored preference: once started,
 * it watches the preference's flow and passes each new locale to AppCompatDelegate as the
 * application-wide locale list.
 */
package app.navigation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import app.extension.LocaleFlow
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.stateIn
import org.koin.android.ext.android.inject

open class BaseActivity : AppCompatActivity() {

    val preferences: Preferences by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collection pauses while the activity is below STARTED, and collectLatest abandons an
        // unfinished apply when a newer value arrives.
        lifecycleScope.launchWhenStarted {
            // The first value is the current locale; only later changes are applied
            LocaleFlow(preferences.rawLocale.flow)
                .stateIn(this)
                .drop(1)
                .collectLatest { AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(it.locale.toLanguageTag())) }
        }
    }

}
