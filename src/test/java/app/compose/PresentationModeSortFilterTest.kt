/*
 * Shows PresentationModeSortFilter with three sort types and checks the order of its two effects
 * when a sort type is picked. The shared expanded state turns false first, and onSortTypeClick
 * fires only later. Both callbacks append to the same list, so a presentation-mode click reported
 * by mistake would also fail the final check.
 */
package app.compose

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.testing.ComponentActivityRegistration
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.SortType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A list's sort and presentation header: a tap on the sort type opens the list of sort types; picking one
 * closes it and then reports the choice.
 */
@RunWith(RobolectricTestRunner::class)
class PresentationModeSortFilterTest {

    val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ComponentActivityRegistration()).around(rule)

    @Test
    fun pickingASortTypeClosesTheListThenReportsIt() {
        // The test owns the expanded state, so it can read the value directly after each click.
        val expanded = mutableStateOf(false)
        val picked = mutableListOf<Any>()
        rule.setContent {
            PresentationModeSortFilter(
                sortTypes = listOf(SortType.DEFAULT, SortType.POPULARITY, SortType.RU_NAME),
                currentSortType = SortType.DEFAULT,
                sortTypesExpanded = expanded,
                isDescending = true,
                availablePresentationModes = PresentationMode.entries,
                selectedPresentationMode = PresentationMode.EVENT,
                onPresentationModeClick = { picked += it },
                onSortTypeClick = { picked += it },
            )
        }
        // "By rating" is the label expected for the current sort type, SortType.DEFAULT; tapping
        // it opens the list.
        rule.onNodeWithText("By rating").performClick()
        assertTrue(expanded.value)
        rule.onNodeWithText("By popularity").performClick()
        rule.waitForIdle()
        // The list is already closed here, while picked may still be empty.
        assertFalse(expanded.value)
        // reported after the list's 300 ms to close
        rule.waitUntil(2_000) { picked.isNotEmpty() }
        // Exactly one report is expected, with the picked type.
        assertEquals(listOf<Any>(SortType.POPULARITY), picked)
    }
}
