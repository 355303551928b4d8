package app.testing

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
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

/**
 * A frame: recomposition and layout, then the draw pass, which Robolectric does not run by itself (images
 * start loading at their first draw, and apply their content scale and alignment as they are drawn).
 */
fun AndroidComposeTestRule<*, *>.frame() {
    waitForIdle()
    runOnUiThread {
        val view = activity.window.decorView
        view.draw(Canvas(Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)))
    }
    waitForIdle()
}
