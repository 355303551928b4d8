/*
 * Mounts AuthButton in a bare Robolectric activity at a fixed 480 px width and checks its height,
 * its drawn texts and its clickability in both states. The mount helper builds the component with
 * a click handler that calls the test's lambda. It then measures and lays out the view by hand and
 * runs the main looper, all before any check reads the view.
 */
package app.ui.components

import android.app.Activity
import app.testing.allViews
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.facebook.litho.ClickEvent
import com.facebook.litho.ComponentContext
import com.facebook.litho.LithoView
import com.facebook.litho.eventHandler
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * AuthButton, the component kapt generates from AuthButtonSpec, laid out by Yoga's own native library
 * (through the stand-ins of stubs/android-host): enabled it shows its text and clicks through to the
 * handler; in progress it shows the progress text and takes no clicks.
 */
@RunWith(RobolectricTestRunner::class)
class AuthButtonTest {

    private fun mount(inProgress: Boolean, onClick: () -> Unit): LithoView {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val c = ComponentContext(activity)
        val view = LithoView.create(
            c,
            AuthButton.create(c).text("Sign in").progressText("Signing in").inProgress(inProgress)
                .buttonClickHandler(eventHandler<ClickEvent> { onClick() }).build(),
        )
        activity.setContentView(view, ViewGroup.LayoutParams(480, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Width is exact and height unspecified, so the measured height is the button's own, which
        // the enabled test expects to be 48.
        view.measure(
            View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Runs the main looper's due work so anything the layout posted is done before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        return view
    }

    @Test
    fun enabledButtonShowsItsTextAndClicks() {
        var clicks = 0
        val view = mount(inProgress = false) { clicks++ }
        // auth_button_height (48dp at Robolectric's mdpi)
        assertEquals(48, view.measuredHeight)
        assertEquals(listOf("Sign in"), view.textContent.flatMap { it.textList }.map(CharSequence::toString))
        // single also asserts that exactly one view is clickable; performClick is true only when a
        // listener handled the click.
        assertTrue(view.allViews().single { it.isClickable }.performClick())
        assertEquals(1, clicks)
    }

    @Test
    fun buttonInProgressShowsProgressTextAndTakesNoClicks() {
        // The handler throws, so a click that reached it would fail the test.
        val view = mount(inProgress = true) { error("clicked") }
        assertEquals(listOf("Signing in"), view.textContent.flatMap { it.textList }.map(CharSequence::toString))
        assertFalse(view.allViews().any { it.isClickable })
    }
}
