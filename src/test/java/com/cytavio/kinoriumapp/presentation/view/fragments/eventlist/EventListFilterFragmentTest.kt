package com.cytavio.kinoriumapp.presentation.view.fragments.eventlist

import android.os.Looper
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
import app.auth4.UserManager
import app.di.ServiceLocator
import app.extension.forMovieListType
import app.navigation.EventListFragmentArgs
import app.navigation.ViewIds
import app.testing.StandInServer
import app.testing.idleLithoLayouts
import app.testing.waitFor
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.MovieTypeFilter
import com.cytavio.domain.entities.filter.movieType
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.domain.entities.EventListType
import com.facebook.litho.ComponentHost
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The feed's event list filter screen (EventListFilterFragment, Litho) against the stand-in
 * server, signed in as Bob: opened from his event list's filter menu item, the series segment
 * chosen (the count asks the server again), the footer tapped, and the list loaded again with it.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for a user's three event rows (comment rows).
@Config(qualifiers = "h1000dp")
class EventListFilterFragmentTest {

    @Test
    fun theFilterScreenCountsAndAppliesItsFilterToTheEventList() {
        val users = ServiceLocator.get(UserManager::class.java)
        runBlocking { users.login("bob", "bob-pass") }
        waitFor { users.isLoggedIn() }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { controller = it }.get()
        idle()
        val filter = Filter.forMovieListType(MovieListType.USER, true, ApplicationProvider.getApplicationContext())
        activity.findNavController(ViewIds.navHostContainer).navigate(EventListFragmentArgs(EventListType.USER, 2, filter))
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        waitFor { host.childFragmentManager.primaryNavigationFragment is EventListFragment }
        val list = host.childFragmentManager.primaryNavigationFragment as EventListFragment
        waitFor { "Slow, but worth it." in composeTexts(activity) }

        val menu = MenuBuilder(activity)
        list.onCreateOptionsMenu(menu, activity.menuInflater)
        (menu.getItem(0) as MenuItemImpl).invoke()
        waitFor { host.childFragmentManager.primaryNavigationFragment is EventListFilterFragment }
        val editor = host.childFragmentManager.primaryNavigationFragment as EventListFilterFragment
        // Bob's three events: two films and a series.
        waitFor { "Show 3 movies" in texts(editor.requireView()) && "Series" in texts(editor.requireView()) }

        clickable(editor.requireView(), "Series").performClick()
        waitFor { "Show 1 series" in texts(editor.requireView()) }
        clickable(editor.requireView(), "Show 1 series").performClick()

        waitFor { host.childFragmentManager.primaryNavigationFragment === list }
        assertEquals(MovieTypeFilter.Type.SERIES, list.viewModel.filterState.value.filter.movieType)
        waitFor { "Northern Station" in composeTexts(activity) }
        assertFalse("Slow, but worth it." in composeTexts(activity))
    }

    private fun hosts(view: View): List<ComponentHost> =
        (if (view is ComponentHost) listOf(view) else emptyList()) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { hosts(view.getChildAt(it)) } else emptyList())

    private fun texts(view: View): List<String> = hosts(view).flatMap { it.textContentText }.map { it.toString() }

    private fun clickable(view: View, text: String): ComponentHost =
        hosts(view).first { it.isClickable && it.textContentText.any { t -> t.toString().startsWith(text) } }

    private fun composeTexts(activity: MainActivity): List<String> {
        fun textsOf(node: SemanticsNode): List<String> =
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::textsOf)
        fun walk(view: View): List<String> =
            (if (view is ViewRootForTest && view.isShown) view.run { measureAndLayoutForTest(); textsOf(semanticsOwner.unmergedRootSemanticsNode) } else emptyList()) +
                (if (view is ViewGroup) (0 until view.childCount).flatMap { walk(view.getChildAt(it)) } else emptyList())
        return walk(activity.window.decorView)
    }

    private var controller: ActivityController<MainActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        idleLithoLayouts()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
