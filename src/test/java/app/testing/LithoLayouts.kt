package app.testing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import com.facebook.litho.ComponentHost
import com.facebook.litho.ComponentTree
import org.junit.Assert.assertEquals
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

/** The view and every view below it. */
fun View.allViews(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).allViews() } else emptyList()

/** The texts Litho mounted under [root] (only what lies in the window: Robolectric's screen is small). */
fun lithoTexts(root: View): List<String> =
    root.allViews().filterIsInstance<ComponentHost>().flatMap { it.textContentText }.map { it.toString() }

/** The first clickable Litho host under [root] with a text that starts with [text]. */
fun lithoClickable(root: View, text: String): ComponentHost = root.allViews().filterIsInstance<ComponentHost>()
    .first { it.isClickable && it.textContentText.any { t -> t.toString().startsWith(text) } }

/** Types [texts] into the form's fields under [root], one each in order, letting the form re-render after each. */
fun fillLithoForm(root: View, vararg texts: String) {
    val fields = root.allViews().filterIsInstance<EditText>()
    assertEquals(texts.size, fields.size)
    texts.zip(fields).forEach { (text, field) ->
        field.setText(text)
        idleLithoLayouts()
    }
}

/** Runs the loopers as [idleLithoLayouts] does, with a layout pass of [root] asked for (see [clickLithoButton]). */
fun layOutLitho(root: View) {
    idleLithoLayouts()
    root.requestLayout()
    idleLithoLayouts()
}

/** Waits for the enabled Litho button labelled [label] under [root] and clicks it. */
fun clickLithoButton(root: View, label: String) {
    fun button() = root.allViews().filterIsInstance<ComponentHost>().singleOrNull { host ->
        host.isClickable && host.isEnabled && host.textContentText.any { it.toString() == label }
    }
    // Now and then (about one run in ten) the tree already holds the form's new root, set async when
    // the view model's form changed, while the LithoView still shows the old form's button and has no
    // layout requested; a device's next layout pass mounts the new one, and a requested layout stands
    // in for that pass here (the button still has to be the new form's, enabled and clickable).
    runCatching { waitFor { idleLithoLayouts(); button() != null || run { layOutLitho(root); button() != null } } }.onFailure {
        // What was mounted instead: each host's texts, clickable and enabled flags.
        root.allViews().filterIsInstance<ComponentHost>().filter { host -> host.textContentText.isNotEmpty() }.forEach { host ->
            System.err.println("no enabled '$label': ${host.textContentText} clickable=${host.isClickable} enabled=${host.isEnabled}")
        }
        throw it
    }
    button()!!.performClick()
}
