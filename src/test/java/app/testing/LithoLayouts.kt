package app.testing

import android.os.Looper
import com.facebook.litho.ComponentTree
import org.robolectric.Shadows.shadowOf

/**
 * Runs Robolectric's paused main looper and Litho's layout thread until both are idle.
 *
 * Litho computes setComponentAsync layouts on one static thread (ComponentTree's default layout
 * thread) that lives for the whole JVM, and posts each result back to the main looper to be
 * mounted. A layout still queued when a test ends runs during the next test's set-up, before its
 * application exists, and mounts the old test's views there (Robolectric only clears the queues of
 * both loopers, it does not wait for a message that is running). Tests that show Litho screens call
 * this before they read the screen and again, after closing their activity, in their teardown.
 */
fun idleLithoLayouts() {
    val main = shadowOf(Looper.getMainLooper())
    val layoutThread = shadowOf(ComponentTree.getDefaultLayoutThreadLooper())
    do {
        main.idle()
        layoutThread.idle()
    } while (!main.isIdle || !layoutThread.isIdle)
}
