package app.testing

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf

/**
 * The app's manifest declares no ComponentActivity (androidx ui-test-manifest is not a dependency),
 * so Compose test rules register it with Robolectric's package manager before they launch it.
 * Use as the outer rule: RuleChain.outerRule(ComponentActivityRegistration()).around(composeRule).
 */
class ComponentActivityRegistration : ExternalResource() {
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        shadowOf(context.packageManager).addActivityIfNotPresent(
            ComponentName(context.packageName, ComponentActivity::class.java.name)
        )
    }
}
