package com.cytavio.kinoriumapp.presentation.view.fragments.wellador

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.navigation.findNavController
import app.navigation.MovieListFragmentAction
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.allViews
import app.testing.WithStandInServer
import app.testing.idle
import app.testing.lithoClickable
import app.testing.lithoTexts
import app.testing.click
import app.testing.clickable
import app.testing.signIn
import app.testing.node
import app.testing.ownTexts
import app.testing.texts as composeTexts
import app.testing.waitFor
import androidx.fragment.app.Fragment
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.specialGenres
import filterui.FilterChipsScreen
import com.cytavio.domain.util.ParcelableIntRange
import com.jaygoo.widget.RangeSeekBar
import org.robolectric.annotation.Config
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.MovieTypeFilter
import com.cytavio.domain.entities.filter.movieType
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.filter.HideStatusFilter
import com.cytavio.kinoriumapp.domain.entities.filter.hideStatus
import app.extension.fromPieces
import com.cytavio.kinoriumapp.presentation.view.fragments.movielist.MovieListFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The movie list's filter editor (WellaDorFragment, Litho) against the stand-in server: opened from
 * the navigator list's filter menu item, a segment of the movie type row chosen, the footer button
 * (the result count) tapped, and the list loaded again with the chosen type; its genre row opens the
 * genre screen, whose choice comes back into the editor's filter and count; its year row's range
 * slider narrows the filter's years and the count; a tap on a chip of its hidden statuses takes that
 * status out; its special genres and streaming services (the server's facets) narrow the count and the list.
 */
@RunWith(RobolectricTestRunner::class)
class WellaDorFragmentTest : WithStandInServer() {

    // The editor is a Litho screen: a layout still queued on Litho's layout thread when a test ends
    // would run without an application and stop that thread for every later test.
    @get:Rule
    val activities = OpenedActivities(litho = true)

    /** The navigator list, and its filter editor opened from the list's filter menu item, as the toolbar shows it. */
    private fun openEditor(initialFilter: Filter? = null): Triple<Fragment, MovieListFragment, WellaDorFragment> {
        val activity = activities.open(MainActivity::class.java).get()
        val nav = activity.findNavController(ViewIds.navHostContainer)
        nav.navigate(MovieListFragmentAction(MovieListType.NAVIGATOR, initialFilter, null, null, null, null))
        idle()
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        val list = host.childFragmentManager.primaryNavigationFragment as MovieListFragment
        waitFor { list.movieListViewModel!!.loadedItems.isNotEmpty() }

        // The list's filter menu item, as the toolbar shows it.
        val menu = MenuBuilder(activity)
        list.onCreateOptionsMenu(menu, activity.menuInflater)
        (menu.getItem(0) as MenuItemImpl).invoke()
        waitFor { host.childFragmentManager.primaryNavigationFragment is WellaDorFragment }
        val editor = host.childFragmentManager.primaryNavigationFragment as WellaDorFragment
        // The editor counts the results of its filter: the whole catalogue at first.
        waitFor { editor.viewModel.stateFlow.value.totalCount > 2 && "Series" in lithoTexts(editor.requireView()) }
        return Triple(host, list, editor)
    }

    @Test
    fun aSegmentChosenInTheFilterEditorReloadsTheList() {
        val (host, list, editor) = openEditor()

        lithoClickable(editor.requireView(), "Series").performClick()
        waitFor { editor.viewModel.stateFlow.value.totalCount == 2 && lithoTexts(editor.requireView()).any { it.startsWith("Show 2 series") } }
        lithoClickable(editor.requireView(), "Show 2 series").performClick()
        idle()

        waitFor { host.childFragmentManager.primaryNavigationFragment === list }
        val model = list.movieListViewModel!!
        assertEquals(MovieTypeFilter.Type.SERIES, model.extendedFilter.value.filter.movieType)
        // The list's rows under the filter bar that shows the segment.
        val movies = { model.loadedItems.filterIsInstance<MovieListItem>() }
        waitFor { movies().isNotEmpty() && movies().all { it.id in setOf(201, 202) } }
        assertTrue(movies().size == 2)
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theGenreRowOpensItsScreenAndTheChosenGenreReloadsTheCount() {
        val (host, _, editor) = openEditor()
        val all = editor.viewModel.stateFlow.value.totalCount
        lithoClickable(editor.requireView(), "Genres").performClick()
        waitFor { host.childFragmentManager.primaryNavigationFragment is ExcludingListFilterFragment }
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        waitFor { "Drama" in composeTexts(screen) }
        click(clickable(node(screen) { "Drama" in it.ownTexts() }))

        waitFor { host.childFragmentManager.primaryNavigationFragment is WellaDorFragment }
        val genres = editor.viewModel.extendedFilter.value.filter.getAny(RequestKey.GENRE) as GenreFilter
        assertEquals(listOf("1"), genres.selected.map { it.id })
        waitFor { editor.viewModel.stateFlow.value.totalCount in 1 until all }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun theYearRangeNarrowsTheFilterAndReloadsTheCount() {
        val (_, _, editor) = openEditor()
        val all = editor.viewModel.stateFlow.value.totalCount
        // The year row's slider: the only range within calendar years (ratings, budget and box office span others).
        val years = editor.requireView().allViews().filterIsInstance<RangeSeekBar>().single { it.minProgress > 1800 && it.maxProgress < 2200 }
        years.setProgress(2023f, years.maxProgress)

        waitFor { (editor.viewModel.extendedFilter.value.filter.getAny(RequestKey.YEAR)?.selected?.first() as ParcelableIntRange).value.first == 2023 }
        waitFor { editor.viewModel.stateFlow.value.totalCount in 1 until all }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aTappedChipOfTheHiddenStatusesLeavesTheFilter() {
        signIn()
        // The Navigator tab's list for a signed-in user: watched and won't-watch movies hidden.
        val hidden = setOf(Status.DONE, Status.NEVER)
        val (_, _, editor) = openEditor(fromPieces(listOf(HideStatusFilter(hidden, hidden, Status.entries.toSet()))))
        val count = editor.viewModel.stateFlow.value.totalCount

        lithoClickable(editor.requireView(), "Watched").performClick()
        waitFor { editor.viewModel.extendedFilter.value.filter.hideStatus == listOf(Status.NEVER) }
        // Alice's two watched movies are counted again.
        waitFor { editor.viewModel.stateFlow.value.totalCount == count + 2 && lithoTexts(editor.requireView()).any { it.startsWith("Show ${count + 2} movies") } }
    }

    @Test
    @Config(qualifiers = "h2000dp")
    fun aSpecialGenreThenAStreamingServiceNarrowTheList() {
        val (host, list, editor) = openEditor()
        /** Opens the editor's row [row], taps [item] on its screen and waits for the editor again; the screen's texts. */
        fun pick(row: String, item: String): List<String> {
            lithoClickable(editor.requireView(), row).performClick()
            waitFor { host.childFragmentManager.primaryNavigationFragment is FilterChipsScreen }
            val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
            waitFor { item in composeTexts(screen) }
            val shown = composeTexts(screen)
            click(clickable(node(screen) { item in it.ownTexts() }))
            waitFor { host.childFragmentManager.primaryNavigationFragment is WellaDorFragment }
            return shown
        }

        // The special genre of Paper Moons and Harbour Lights.
        pick("Special genres", "based on a TRUE story")
        assertEquals(listOf("57"), editor.viewModel.extendedFilter.value.filter.specialGenres?.map { it.id })
        // The editor's rows drawn from that answer (its footer's count): the services row offers what those two stream on.
        waitFor { lithoTexts(editor.requireView()).let { "Streaming services" in it && it.any { t -> t.startsWith("Show 2 movies") } } }
        // Of the two, only Harbour Lights streams, on Lantern TV: Reelbox is not offered.
        val services = pick("Streaming services", "Lantern TV")
        assertFalse("Reelbox" in services)
        waitFor { editor.viewModel.stateFlow.value.totalCount == 1 && lithoTexts(editor.requireView()).any { it.startsWith("Show 1 movie") } }

        lithoClickable(editor.requireView(), "Show 1 movie").performClick()
        idle()
        waitFor { host.childFragmentManager.primaryNavigationFragment === list }
        val movies = { list.movieListViewModel!!.loadedItems.filterIsInstance<MovieListItem>() }
        waitFor { movies().map { it.id } == listOf(107) }
    }
}
