package com.cytavio.kinoriumapp.presentation.view.fragments.movielist

import app.testing.roots
import app.extension.fromPieces
import app.testing.click
import app.testing.clickable
import app.testing.node
import app.testing.ownTexts
import app.testing.signIn
import com.google.android.material.tabs.TabLayout
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.NamedItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import app.navigation.MovieListFragmentAction
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import stubserver.Directory
import app.testing.idle
import app.testing.waitFor
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.presentation.view.fragments.segmented.MovieListsSegmentedFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.segmented.NavigatorSegmentedFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The movie list screens inside MainActivity against the stand-in server: the Movies tab's first
 * page, and a list opened through action_global_movieListFragment. The rows' titles are read from
 * Compose's semantics tree.
 */
@RunWith(RobolectricTestRunner::class)
class MovieListScreenTest : WithStandInServer() {

    @Test
    fun theMoviesTabShowsAMovieListFromTheServer() {
        val activity = open()
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        waitFor { host.childFragmentManager.primaryNavigationFragment is MovieListsSegmentedFragment }
        // The Movies group's first tab pages a MovieListFragment (nested one level deeper where
        // the country has its own in-theaters tabs).
        waitFor { shownListPage(host.childFragmentManager) != null }
        val page = shownListPage(host.childFragmentManager)!!
        // The page lies in the tab's pager, in the activity's window (no dialog of its own).
        assertTrue(page.requireView().rootView === activity.window.decorView)
        waitFor { titles(page.requireView()).any { it in CATALOGUE } }
        assertTrue(titles(page.requireView()).filter { it in CATALOGUE }.size >= 2)
    }

    @Test
    fun theNavigatorTabShowsTheNavigatorListAndTheCollections() {
        val activity = open()
        activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = R.id.navigatorSegmentedTab
        idle()
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        waitFor { host.childFragmentManager.primaryNavigationFragment is NavigatorSegmentedFragment }
        waitFor { shownListPage(host.childFragmentManager) != null }
        val page = shownListPage(host.childFragmentManager) as MovieListFragment
        assertEquals(MovieListType.NAVIGATOR, page.requireArguments().get("type"))
        waitFor { titles(page.requireView()).any { it in CATALOGUE } }

        // The second segment: the server's collection categories as tabs, their collections as rows.
        buttons(activity.window.decorView).first { it.text == "Collections" }.performClick()
        idle()
        waitFor { "By the sea" in titles(activity.window.decorView) }
        assertTrue("Themes" in titles(activity.window.decorView))
    }

    @Test
    fun theSeriesSegmentListsTheCataloguesSeries() {
        val activity = open()
        selectSeries(activity)
        // Popular series, its All series tab.
        waitFor { titles(activity.window.decorView).containsAll(listOf("Northern Station", "Bakers of Dock Street")) }
    }

    @Test
    fun aListWithTrailersShowsThemOverItsMoviesAndATrailersTitleOpensItsMovie() {
        val activity = open()
        val view = openList(activity, MovieListType.ONLINE_PREMIERS)
        val trailer = "The Lighthouse Keeper's Daughter: Official trailer"
        waitFor { trailer in titles(view) }
        nodes(view).first { SemanticsActions.OnClick in it.config && it.config.getOrNull(SemanticsProperties.Text)?.single()?.text == trailer }
            .config[SemanticsActions.OnClick].action!!()
        idle()
        assertEquals(R.id.movieFragment, activity.findNavController(ViewIds.navHostContainer).currentDestination?.id)
    }

    private fun openList(activity: MainActivity, type: MovieListType, filter: Filter? = null): View {
        activity.findNavController(ViewIds.navHostContainer).navigate(MovieListFragmentAction(type, filter, null, null, null, null))
        idle()
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        return (host.childFragmentManager.primaryNavigationFragment as MovieListFragment).requireView()
    }

    @Test
    fun aPremiereListPutsEachDateOverItsMoviesAndKeepsItOnTopWhileTheyScroll() {
        val view = openList(open(), MovieListType.PREMIERS)
        // The list comes in date order: Harbour Lights' premiere (17 September 2016) heads it, over the movie's row.
        fun dateTop() = nodes(view).filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { "2016" in it.text && "17" in it.text } }
            .minOfOrNull { it.boundsInRoot.top }
        fun titleTop() = nodes(view).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == "Harbour Lights" } == true }.boundsInRoot.top
        waitFor { "Harbour Lights" in titles(view) }
        val dateTop = dateTop()!!
        val titleTop = titleTop()
        assertTrue(dateTop < titleTop)
        // Scrolled by less than the header's height, the row goes up and the date stays.
        val list = nodes(view).first { SemanticsActions.ScrollBy in it.config }
        list.config[SemanticsActions.ScrollBy].action!!(0f, 15f)
        waitFor { titleTop() < titleTop }
        assertEquals(dateTop, dateTop())
    }

    @Test
    fun thePremieresTabListsByDateSoMoviesOfOneDateShareItsHeader() {
        val activity = open()
        selectTab(activity, "Premieres")
        val view = page(activity, MovieListType.PREMIERS)
        // The Lighthouse Keeper's Daughter and Saltwater Heist premiered in the USA on 2 May 2019: one header over both.
        val both = listOf("The Lighthouse Keeper's Daughter", "Saltwater Heist")
        waitFor {
            titles(view).containsAll(both).also { if (!it) nodes(view).filter { n -> SemanticsActions.ScrollBy in n.config }.forEach { n -> n.config[SemanticsActions.ScrollBy].action!!(0f, 200f) } }
        }
        val shown = titles(view)
        assertEquals(1, shown.count { it == "May 2, 2019" })
        assertTrue(shown.indexOf("May 2, 2019") < shown.indexOf(both[0]) && shown.indexOf(both[0]) < shown.indexOf(both[1]) &&
            shown.subList(shown.indexOf(both[0]), shown.indexOf(both[1])).none { Regex("\\w+ \\d+, \\d{4}").matches(it) })
    }

    @Test
    fun theRecommendationsTabListsUnmarkedMoviesNearWhatTheUserLiked() {
        signIn()
        val activity = open()
        selectTab(activity, "Recommendations")
        val view = page(activity, MovieListType.MOVIE_RECOMMENDATIONS)
        // Alice liked a drama (The Lighthouse Keeper's Daughter): Paper Moons, a drama she has not marked, is recommended.
        waitFor { "Paper Moons" in titles(view) }
        assertTrue("The Lighthouse Keeper's Daughter" !in titles(view))
    }

    @Test
    fun theMySeriesTabListsTheSeriesTheUserWatches() {
        // Bob watches Northern Station.
        signIn("bob")
        val activity = open()
        selectSeries(activity)
        selectTab(activity, "My series")
        val view = page(activity, MovieListType.MY_SERIES)
        waitFor { "Northern Station" in titles(view) }
        assertTrue("Bakers of Dock Street" !in titles(view))
    }

    @Test
    fun anEmptyListShowsItsRowWhoseButtonOpensThePopularSeries() {
        // Alice watches no series: her My series list is empty.
        signIn()
        val activity = open()
        selectSeries(activity)
        selectTab(activity, "My series")
        val view = page(activity, MovieListType.MY_SERIES)
        waitFor { "No series yet" in titles(view) }
        assertTrue("Mark the series you are watching to follow new episodes here." in titles(view))
        click(clickable(node(view) { it.ownTexts() == listOf("Popular series") }))
        val nav = activity.findNavController(ViewIds.navHostContainer)
        waitFor { nav.currentDestination?.id == R.id.movieListFragment }
        assertEquals(MovieListType.POPULAR_SERIES, nav.currentBackStackEntry!!.arguments!!.get("type"))
    }

    /** The view of the shown list page of [type] (in the tabs' nested pagers). */
    private fun page(activity: MainActivity, type: MovieListType): View {
        fun find(manager: FragmentManager): Fragment? = manager.fragments.firstOrNull {
            it is MovieListFragment && it.isResumed && it.view != null && it.requireArguments().get("type") == type
        } ?: manager.fragments.firstNotNullOfOrNull { find(it.childFragmentManager) }
        var page: Fragment? = null
        waitFor { page = find(activity.supportFragmentManager); page != null }
        return page!!.requireView()
    }

    /** Taps the Movies tab's Series segment button. */
    private fun selectSeries(activity: MainActivity) {
        waitFor { buttons(activity.window.decorView).any { it.text == "Series" } }
        buttons(activity.window.decorView).first { it.text == "Series" }.performClick()
        idle()
    }

    /** Taps the shown tab labelled [label] (a TabLayout's tab, as a user does). */
    private fun selectTab(activity: MainActivity, label: String) {
        fun tabs(view: View): List<TabLayout> = if (view is TabLayout && view.isShown) listOf(view)
            else if (view is ViewGroup) (0 until view.childCount).flatMap { tabs(view.getChildAt(it)) } else emptyList()
        var tab: TabLayout.Tab? = null
        waitFor {
            tab = tabs(activity.window.decorView).flatMap { t -> (0 until t.tabCount).mapNotNull { t.getTabAt(it) } }.firstOrNull { it.text == label }
            tab != null
        }
        tab!!.view.performClick()
        idle()
    }

    @Test
    fun aFilteredListShowsItsFilterBarWhoseResetShowsTheWholeListAgain() {
        val drama = NamedItem("1", "Drama", true)
        val activity = open()
        val view = openList(activity, MovieListType.NAVIGATOR, fromPieces(listOf(GenreFilter(setOf(drama), emptySet(), setOf(drama)))))
        val model = (activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.primaryNavigationFragment as MovieListFragment).movieListViewModel!!
        fun movies() = model.loadedItems.count { it is MovieListItem }
        // The bar over the list holds the genre; the list has only the dramas.
        waitFor { "The Lighthouse Keeper's Daughter" in titles(view) && "Reset" in titles(view) }
        assertTrue("Drama" in titles(view) && "Paper Moons" !in titles(view))
        val dramas = movies()
        click(clickable(node(view) { it.ownTexts() == listOf("Reset") }))
        waitFor { "Reset" !in titles(view) && movies() > dramas }
    }

    private fun nodes(view: View) = roots(view).flatMap { app.testing.nodes(it) }

    private fun buttons(view: View): List<MaterialButton> =
        if (view is MaterialButton) listOf(view)
        else if (view is ViewGroup) (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else emptyList()

    @Test
    fun aListOpensThroughItsGlobalAction() {
        val activity = open()
        val nav = activity.findNavController(ViewIds.navHostContainer)
        nav.navigate(MovieListFragmentAction(MovieListType.ONLINE, null, null, null, null, null))
        idle()
        assertEquals(R.id.movieListFragment, nav.currentDestination?.id)
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        val page = host.childFragmentManager.primaryNavigationFragment as MovieListFragment
        waitFor { titles(page.requireView()).any { it in CATALOGUE } }
        // The list comes in the server's order: the most popular title first.
        assertEquals("Clockwork Garden", titles(page.requireView()).first { it in CATALOGUE })
    }

    @Test
    fun aFailedLoadShowsTheErrorRowWhoseRetryLoadsTheList() {
        val activity = open()
        val nav = activity.findNavController(ViewIds.navHostContainer)
        // A user list the server doesn't know: its first page is an error answer.
        val unknown = UserDirectory.empty.copy(id = "999999")
        nav.navigate(MovieListFragmentAction(MovieListType.DIRECTORY, null, null, unknown, null, null))
        idle()
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        val page = host.childFragmentManager.primaryNavigationFragment as MovieListFragment
        waitFor { "Something went wrong" in titles(page.requireView()) }
        // The list is made on the server meanwhile: Try again loads it again, with its movie.
        synchronized(StandInServer.server.state) {
            StandInServer.server.state.directories += Directory(999999, 2, "movie", "Late list", false, "").apply { items += 101 }
        }
        click(clickable(node(page.requireView()) { it.ownTexts() == listOf("Try again") }))
        waitFor { "The Lighthouse Keeper's Daughter" in titles(page.requireView()) }
        assertTrue("Something went wrong" !in titles(page.requireView()))
    }

    /** The first resumed MovieListFragment with a view, searched through nested pagers. */
    private fun shownListPage(manager: FragmentManager): Fragment? {
        for (fragment in manager.fragments) {
            if (fragment is MovieListFragment && fragment.isResumed && fragment.view != null) return fragment
            shownListPage(fragment.childFragmentManager)?.let { return it }
        }
        return null
    }

    private fun titles(view: View): List<String> =
        nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    // The activity's work (its requests to the server) ends with it, so the next test starts clean.
    @get:Rule
    val activities = OpenedActivities()

    private fun open(): MainActivity = activities.open(MainActivity::class.java).get()

    companion object {
        private val CATALOGUE = setOf(
            "The Lighthouse Keeper's Daughter", "Paper Moons", "Quiet Circuit", "Saltwater Heist",
            "Clockwork Garden", "Loop of Tuesdays", "Harbour Lights", "The Fifth Passenger",
        )
    }
}
