package app.testing

import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * Opens activities for a test and, when the test ends, destroys them and runs the main looper
 * empty. Compose's main dispatcher (AndroidUiDispatcher.Main) lives as long as the test JVM: a
 * dispatch of it still queued when Robolectric resets the looper after a test is dropped, and the
 * dispatcher then never runs again, so the Compose screens of every later test stay empty. With [litho],
 * the layouts still queued on Litho's layout thread are mounted too (see idleLithoLayouts).
 */
class OpenedActivities(private val litho: Boolean = false) : ExternalResource() {
    private val opened = mutableListOf<ActivityController<*>>()

    fun <T : Activity> open(type: Class<T>, intent: Intent? = null, theme: Int = 0): ActivityController<T> =
        Robolectric.buildActivity(type, intent).also { if (theme != 0) it.get().setTheme(theme) }.setup().also { opened += it }

    override fun after() {
        opened.forEach { runCatching { it.pause().stop().destroy() } }
        if (litho) idleLithoLayouts() else shadowOf(Looper.getMainLooper()).idle()
    }
}
