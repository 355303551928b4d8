// AppCompat's default night mode is JVM-wide and MainActivity sets it from the stored theme at its
// start: a test that stores another theme would leave it set for the next tests' activities, which
// MainActivity's start would then recreate. Before each test it is put back to the app's default
// (the AUTO theme: follow the system). Found by Robolectric through
// META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin (test resources).
package app.testing

import androidx.appcompat.app.AppCompatDelegate
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class NightModeReset : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }
}
