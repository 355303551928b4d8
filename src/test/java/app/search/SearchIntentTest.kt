/*
 * Launches MainActivity with the ACTION_SEARCH intent the search view would send, then follows
 * what the app shows. It waits on the Compose semantics tree because results arrive from the test
 * server asynchronously. One test checks that the query lands on the search results destination,
 * inside the single NavHostFragment. The other switches to the collections tab, opens a
 * collection, and checks that the movie list opened has the COLLECTION type and shows only that
 * collection's movies.
 */
package app.search

import android.app.SearchManager
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.navigation.ViewIds
import app.testing.WithStandInServer
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.presentation.view.fragments.search.SearchResultsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A search query sent to MainActivity opens the results screen with the stand-in's matches; a
 * collection found opens its movie list.
 */
@RunWith(RobolectricTestRunner::class)
class SearchIntentTest : WithStandInServer() {

    /**
     * An empty Compose rule sets no content of its own; it only finds and waits on the Compose
     * hierarchy of the activity that ActivityScenario launches.
     */
    @get:Rule
    val rule = createEmptyComposeRule()

    /** The search intent that the search view sends MainActivity for [query]. */
    private fun search(query: String) = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        .setAction(Intent.ACTION_SEARCH)
        .putExtra(SearchManager.QUERY, query)

    @Test
    fun aSearchIntentOpensTheResultsWithTheMatchingMovie() {
        // use closes the scenario when the block ends, so the activity does not stay alive into
        // the next test.
        ActivityScenario.launch<MainActivity>(search("paper")).use { scenario ->
            // Movie 102 of the stand-in's catalogue, in its MovieCard.
            rule.waitUntil(10_000) { rule.onAllNodesWithText("Paper Moons").fetchSemanticsNodes().isNotEmpty() }
            scenario.onActivity { activity ->
                assertEquals(R.id.searchResultsFragment, activity.findNavController(ViewIds.navHostContainer).currentDestination?.id)
                val host = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
                assertTrue(host.childFragmentManager.primaryNavigationFragment is SearchResultsFragment)
            }
        }
    }

    @Test
    fun aCollectionFoundShowsUnderCollectionsAndItsTapOpensItsMovies() {
        ActivityScenario.launch<MainActivity>(search("sea")).use { scenario ->
            rule.waitUntil(20_000) { rule.onAllNodesWithText("Collections").fetchSemanticsNodes().isNotEmpty() }
            rule.onNodeWithText("Collections").performSemanticsAction(SemanticsActions.OnClick)
            // The selected tab is awaited before looking for collection cards, so the card found
            // next belongs to the collections list.
            rule.waitUntil(20_000) { rule.onAllNodes(hasText("Collections") and isSelected()).fetchSemanticsNodes().isNotEmpty() }
            // The stand-in's collection "By the sea" of the category "Themes", in its CollectionCard.
            rule.waitUntil(20_000) { rule.onAllNodes(hasText("By the sea") and hasText("Themes")).fetchSemanticsNodes().size == 1 }
            rule.onNodeWithText("By the sea").performSemanticsAction(SemanticsActions.OnClick)
            // Its movies, not the others of the catalogue.
            rule.waitUntil(20_000) { rule.onAllNodesWithText("Saltwater Heist").fetchSemanticsNodes().isNotEmpty() }
            // A catalogue movie outside this collection must be absent, so the list is filtered by
            // collection rather than showing the whole catalogue.
            assertFalse(rule.onAllNodesWithText("Quiet Circuit").fetchSemanticsNodes().isNotEmpty())
            scenario.onActivity { activity ->
                val nav = activity.findNavController(ViewIds.navHostContainer)
                assertEquals(R.id.movieListFragment, nav.currentDestination?.id)
                // The type argument on the back stack entry shows which kind of list the movie
                // screen was asked to load.
                assertEquals(MovieListType.COLLECTION, nav.currentBackStackEntry!!.arguments!!.get("type"))
            }
        }
    }
}
