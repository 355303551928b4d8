// Installs the AndroidKeyStore stand-in (AndroidKeyStoreStandIn.kt) at the start of every Robolectric
// test, before the application of the manifest (App) is created: App's preferences take their cipher from
// the key store when Koin builds them in App.onCreate. Found by Robolectric through
// META-INF/services/org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin (test resources).
package keystore

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

class KeyStoreStandInPlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        AndroidKeyStoreStandIn.install()
    }
}
