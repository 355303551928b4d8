/*
 * Runs PagingList over a Pager whose RowSource waits on a shared gate before each load, so the
 * test decides when the first load finishes and can check the spinner in the meantime. The failing
 * flag turns loads into errors. The error slot's Retry button clears that flag and invalidates the
 * last source created, and Pager then builds a new RowSource that returns the rows. gate, failing
 * and source are fields of the test, so the inner RowSource and the composed button share them.
 */
package app.compose3

import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.PagingState
import kotlinx.coroutines.CompletableDeferred
import app.testing.ComponentActivityRegistration
import org.junit.Rule
import org.junit.rules.RuleChain
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PagingListTest {

    val rule = createComposeRule()

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(ComponentActivityRegistration()).around(rule)

    /**
     * Matches any node that carries progress-bar semantics; this is how the loading indicator is
     * found.
     */
    private val spinner = SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)

    /** Pages of rows, an error until [failing] is cleared, and the first load held until [gate] completes. */
    private inner class RowSource(private val rows: List<String>) : PagingSource<Int, String>() {
        // There is no refresh key, and each page has no previous or next key, so a single page
        // holds the whole list.
        override fun getRefreshKey(state: PagingState<Int, String>): Int? = null
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, String> {
            // Once gate is completed, later awaits return at once, so only loads started before
            // completion wait.
            gate.await()
            if (failing) return LoadResult.Error(IllegalStateException("offline"))
            return LoadResult.Page(rows, null, null)
        }
    }

    private var gate = CompletableDeferred<Unit>()
    private var failing = false
    private var source: RowSource? = null

    private fun show(rows: List<String>) {
        // Each new source is recorded, so Retry invalidates the one currently in use.
        val flow = Pager(PagingConfig(pageSize = 20)) { RowSource(rows).also { source = it } }.flow
        rule.setContent {
            PagingList(
                pagerFlow = flow,
                tag = "rows",
                errorContent = { error ->
                    item {
                        Text("Error: ${error.message}")
                        // failing is cleared before invalidate because the new source's load reads
                        // it and must return the page.
                        Button(onClick = { failing = false; source?.invalidate() }) { Text("Retry") }
                    }
                },
                emptyContent = { item { Text("Nothing here") } },
                itemContent = { _, row, _ -> item { Text(row) } }
            )
        }
    }

    @Test
    fun spinnerThenErrorWithRetryThenRows() {
        // Set before show, so the first load returns an error.
        failing = true
        show(listOf("Row 1", "Row 2"))
        rule.onNode(spinner).assertExists()

        // Completing the gate releases the waiting load, which then returns the error.
        gate.complete(Unit)
        rule.onNodeWithText("Error: offline").assertExists()
        rule.onNode(spinner).assertDoesNotExist()

        rule.onNodeWithText("Retry").performClick()
        rule.onNodeWithText("Row 1").assertExists()
        rule.onNodeWithText("Row 2").assertExists()
        rule.onNodeWithText("Error: offline").assertDoesNotExist()
    }

    @Test
    fun emptySourceShowsEmptySlot() {
        // The gate is opened before show, so the empty page arrives without waiting; an empty
        // result shows emptyContent.
        gate.complete(Unit)
        show(emptyList())
        rule.onNodeWithText("Nothing here").assertExists()
        rule.onNode(spinner).assertDoesNotExist()
    }
}
