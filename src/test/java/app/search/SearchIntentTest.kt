package app.search

import android.app.SearchManager
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation.ViewIds
import app.testing.WithStandInServer
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.search.SearchResultsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A search query sent to MainActivity opens the results screen with the stand-in's matches. */
@RunWith(RobolectricTestRunner::class)
class SearchIntentTest : WithStandInServer() {

    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aSearchIntentOpensTheResultsWithTheMatchingMovie() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
            .setAction(Intent.ACTION_SEARCH)
            .putExtra(SearchManager.QUERY, "paper")
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            // Movie 102 of the stand-in's catalogue, in its MovieCard.
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Paper Moons").fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { activity ->
                assertEquals(R.id.searchResultsFragment, activity.findNavController(ViewIds.navHostContainer).currentDestination?.id)
                val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
                assertTrue(host.childFragmentManager.primaryNavigationFragment is SearchResultsFragment)
            }
        }
    }
}
