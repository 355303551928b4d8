/*
 * Drives the event list filter round trip in one test. The event list is reached by navigating
 * straight to its destination, and the filter screen by invoking the list's first options menu
 * item on a hand-built menu. The result is read back from the same list fragment's view model. The
 * list's texts are read from Compose semantics through composeTexts, while the filter screen is
 * read and clicked through lithoTexts and lithoClickable. Each step waits on the host's primary
 * navigation fragment before the next, since navigation and loading finish asynchronously.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.eventlist

import app.testing.signIn
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.extension.forMovieListType
import app.navigation.EventListFragmentArgs
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.WithStandInServer
import app.testing.idle
import app.testing.lithoClickable
import app.testing.lithoTexts
import app.testing.waitFor
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.MovieTypeFilter
import com.cytavio.domain.entities.filter.movieType
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.domain.entities.EventListType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The feed's event list filter screen (EventListFilterFragment, Litho) against the stand-in
 * server, signed in as Bob: opened from his event list's filter menu item, the series segment
 * chosen (the count asks the server again), the footer tapped, and the list loaded again with it.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for a user's three event rows (comment rows).
@Config(qualifiers = "h1000dp")
class EventListFilterFragmentTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities(litho = true)

    @Test
    fun theFilterScreenCountsAndAppliesItsFilterToTheEventList() {
        signIn("bob")
        val activity = activities.open(MainActivity::class.java).get()
        idle()
        val filter = Filter.forMovieListType(MovieListType.USER, true, ApplicationProvider.getApplicationContext())
        // The list opens from destination args rather than from a tap in the UI.
        activity.findNavController(ViewIds.navHostContainer).navigate(EventListFragmentArgs(EventListType.USER, 2, filter))
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        // The primary navigation fragment changes only once navigation settles, so reading it
        // earlier would give the previous screen.
        waitFor { host.childFragmentManager.primaryNavigationFragment is EventListFragment }
        val list = host.childFragmentManager.primaryNavigationFragment as EventListFragment
        // One of Bob's events; its absence at the end is what shows the filter took effect.
        waitFor { "Slow, but worth it." in composeTexts(activity) }

        // No toolbar is involved: a fresh MenuBuilder is filled by the fragment's own
        // onCreateOptionsMenu, so this relies on the filter item sitting at index 0.
        val menu = MenuBuilder(activity)
        list.onCreateOptionsMenu(menu, activity.menuInflater)
        (menu.getItem(0) as MenuItemImpl).invoke()
        waitFor { host.childFragmentManager.primaryNavigationFragment is EventListFilterFragment }
        val editor = host.childFragmentManager.primaryNavigationFragment as EventListFilterFragment
        // Bob's three events: two films and a series.
        waitFor { "Show 3 movies" in lithoTexts(editor.requireView()) && "Series" in lithoTexts(editor.requireView()) }

        // The footer text changes from "Show 3 movies" to "Show 1 series" only after the server
        // answers the new count, so the next click waits for that text.
        lithoClickable(editor.requireView(), "Series").performClick()
        waitFor { "Show 1 series" in lithoTexts(editor.requireView()) }
        lithoClickable(editor.requireView(), "Show 1 series").performClick()

        // This is an identity check: applying the filter returns to the same list instance, whose
        // view model then holds the applied filter.
        waitFor { host.childFragmentManager.primaryNavigationFragment === list }
        assertEquals(MovieTypeFilter.Type.SERIES, list.viewModel.filterState.value.filter.movieType)
        waitFor { "Northern Station" in composeTexts(activity) }
        // This is checked after "Northern Station" appears, so the reload has finished before the
        // film event is expected to be gone.
        assertFalse("Slow, but worth it." in composeTexts(activity))
    }

    /**
     * Collects Text properties only, not content descriptions, from every shown Compose root under
     * the decor view, depth first in child order.
     */
    private fun composeTexts(activity: MainActivity): List<String> {
        fun textsOf(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::textsOf)
        // measureAndLayoutForTest runs the layout pass a frame would run, so lazily composed items
        // are in the tree; roots that are not shown add no texts.
        fun walk(view: View): List<String> =
            (if (view is ViewRootForTest && view.isShown) view.run { measureAndLayoutForTest(); textsOf(semanticsOwner.unmergedRootSemanticsNode) } else emptyList()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { walk(view.getChildAt(it)) } else emptyList())
        return walk(activity.window.decorView)
    }
}
