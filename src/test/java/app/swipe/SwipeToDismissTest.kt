/*
 * Shows a LazyColumn of two swipeable rows whose dismissal must be confirmed in an AlertDialog. It
 * swipes the first row left, answers the dialog, and checks both the backing list and the screen.
 * Confirming removes the row through onDismissed, while the neutral answer leaves the list intact
 * and the row slides back to its start. The dialog is found through Robolectric's ShadowDialog,
 * and the Compose rule runs inside ComponentActivityRegistration so that its activity can launch.
 */
package app.swipe

import android.content.DialogInterface
import android.view.ContextThemeWrapper
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.assertLeftPositionInRootIsEqualTo
import app.dialog.AlertDialogResourceCoroutine
import app.testing.ComponentActivityRegistration
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import android.os.Parcel
import android.os.Parcelable

@RunWith(RobolectricTestRunner::class)
class SwipeToDismissTest {

    /**
     * This is not annotated as a rule itself: the chain below applies it after the registration
     * has run.
     */
    val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ComponentActivityRegistration()).around(rule)

    /**
     * Parcelable, with only the title written to the parcel.
     */
    class Row(val title: String) : Parcelable {
        override fun describeContents() = 0
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(title)
    }

    /**
     * A snapshot state list, so removing a row in onDismissed recomposes the LazyColumn.
     */
    private val rows = mutableStateListOf(Row("First"), Row("Second"))

    private fun show() {
        rule.setContent {
            // The app's activities use an AppCompat theme, which its confirmation dialog needs.
            val context = ContextThemeWrapper(LocalContext.current, androidx.appcompat.R.style.Theme_AppCompat_Light)
            LazyColumn {
                // Keyed by title, so the remaining row keeps its identity and state when the first
                // row is removed.
                items(rows, key = { it.title }) { row ->
                    SwipeToDismiss(
                        item = row,
                        animated = true,
                        confirmDismiss = {
                            AlertDialogResourceCoroutine(context, R.string.status_button_delete, R.string.alert_button_ok, R.string.alert_button_cancel).show()
                        },
                        onDismissed = { rows.remove(it) },
                    ) { Text((it as Row).title, Modifier.fillMaxWidth().height(56.dp)) }
                }
            }
        }
    }

    private fun swipeAndAnswer(title: String, button: Int) {
        // The swipe starts the dismissal and confirmDismiss shows the dialog; waitForIdle lets the
        // dialog appear before it is looked up.
        rule.onNodeWithText(title).performTouchInput { swipeLeft() }
        rule.waitForIdle()
        // The latest dialog Robolectric has seen is the confirmation just opened.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(button).performClick()
        rule.waitForIdle()
    }

    @Test
    fun confirmedSwipeDeletesTheRow() {
        show()
        swipeAndAnswer("First", DialogInterface.BUTTON_POSITIVE)
        assertEquals(listOf("Second"), rows.map { it.title })
        rule.onNodeWithText("First").assertDoesNotExist()
    }

    @Test
    fun refusedSwipeBringsTheRowBack() {
        show()
        // Answering with the neutral button refuses the dismissal, so the list must be unchanged.
        swipeAndAnswer("First", DialogInterface.BUTTON_NEUTRAL)
        assertEquals(listOf("First", "Second"), rows.map { it.title })
        // A left edge back at 0 dp shows that the swiped row returned to its place instead of
        // staying offset.
        rule.onNodeWithText("First").assertLeftPositionInRootIsEqualTo(0.dp)
    }
}
