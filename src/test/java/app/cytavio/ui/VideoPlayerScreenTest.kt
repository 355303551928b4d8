/*
 * Composes VideoPlayerScreen with an embed URL whose autoplay value is 0 and finds the WebView it
 * places in the view tree. Through Robolectric's shadow it checks the last URL loaded: autoplay
 * becomes 1 while the other parameter and the order stay the same. JavaScript must also be enabled
 * in the WebView's settings.
 */
package app.cytavio.ui

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.testing.ComponentActivityRegistration
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The video player plays the embedded trailer at once: its player URL is loaded with autoplay on. */
@RunWith(RobolectricTestRunner::class)
class VideoPlayerScreenTest {

    val rule = createAndroidComposeRule<ComponentActivity>()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ComponentActivityRegistration()).around(rule)

    /**
     * Depth-first search for the first WebView at or under this view; returns null when the tree
     * holds none.
     */
    private fun View.webView(): WebView? =
        this as? WebView ?: (this as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).webView() } }

    @Test
    fun theEmbeddedPlayerIsLoadedWithAutoplayOn() {
        rule.setContent { VideoPlayerScreen("https://video.example/embed/7?autoplay=0&mute=1") {} }
        // Waiting for idle lets composition create the WebView and load its URL before the tree is
        // searched.
        rule.waitForIdle()

        val webView = rule.activity.window.decorView.webView()!!
        assertEquals("https://video.example/embed/7?autoplay=1&mute=1", shadowOf(webView).lastLoadedUrl)
        assertEquals(true, webView.settings.javaScriptEnabled)
    }
}
