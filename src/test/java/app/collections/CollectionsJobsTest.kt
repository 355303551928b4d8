/*
 * Drives MainActivity to the Navigator tab's collections segment and checks what the collection
 * list shows and does against the server of WithStandInServer. openCollections selects the
 * bottom-navigation tab, waits for the "Collections" MaterialButton and clicks it. shown lays out
 * every Compose root before it reads texts, and waitFor polls those texts. Two tests replace the
 * Koin ApiService with a delegate that overrides only getCollectionList, so a load can fail or
 * come back empty while every other call goes through. In both tests the override is declared
 * before openCollections is called.
 */
package app.collections

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import app.api.ApiService
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.WithStandInServer
import app.testing.click
import app.testing.clickable
import app.testing.idle
import app.testing.node
import app.testing.ownTexts
import app.testing.texts
import app.testing.waitFor
import collectionlist.CollectionListScreen
import com.cytavio.api.cytavio.entities.CollectionCategoryListEntity
import com.cytavio.api.cytavio.repository.MovieRepository
import com.cytavio.domain.entities.MovieListType
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.button.MaterialButton
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The Navigator tab's collections segment (collectionlist.CollectionListScreen) against the
 * stand-in server: a collection row opens its movie list; a failed load shows the error item,
 * whose retry loads again.
 */
@RunWith(RobolectricTestRunner::class)
class CollectionsJobsTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun aCollectionRowOpensTheCollectionsMovies() {
        val activity = openCollections()
        waitFor { "By the sea" in shown(activity) }
        click(clickable(node(activity.window.decorView) { "By the sea" in it.ownTexts() }))
        val nav = activity.findNavController(ViewIds.navHostContainer)
        waitFor { nav.currentDestination?.id == R.id.movieListFragment }
        // The "type" navigation argument tells the movie list to show a collection's movies.
        assertEquals(MovieListType.COLLECTION, nav.currentBackStackEntry!!.arguments!!.get("type"))
        // The collection's movies, not the others of the catalogue.
        val byTheSea = listOf("The Lighthouse Keeper's Daughter", "Saltwater Heist", "Harbour Lights", "Summer on Rua Azul")
        // any() is enough: one title of the collection on screen shows that the list loaded, and
        // the screen may not fit all four.
        waitFor { shown(activity).any { it in byTheSea } }
        // "Quiet Circuit" is a catalogue title outside this collection, so its absence shows that
        // the list is limited to the collection.
        assertFalse("Quiet Circuit" in shown(activity))
    }

    @Test
    fun aFailedLoadShowsTheErrorItemAndItsRetryLoadsAgain() {
        val activity = activities.open(MainActivity::class.java).get()
        // The collections' first load fails (the answer is an error), the next one gets through.
        val koin = GlobalContext.get()
        val api = koin.get<ApiService>()
        // failing is read on each call, so setting it to false before the retry click lets the
        // next request through without another override.
        var failing = true
        // allowOverride = true replaces the ApiService definition already in Koin; every method
        // except getCollectionList is delegated to the original api.
        koin.declare<ApiService>(object : ApiService by api {
            override suspend fun getCollectionList(userId: Int?) =
                if (failing) throw IOException("no answer") else api.getCollectionList(userId)
        }, allowOverride = true)
        openCollections(activity)
        // The error item's retry text is read from resources, so the test does not depend on its
        // wording.
        val retry = activity.getString(R.string.nooooooooo)
        waitFor { retry in shown(activity) }
        failing = false
        // The retry is clicked only after failing is cleared, so the second load reaches the real
        // getCollectionList.
        click(clickable(node(activity.window.decorView) { retry in it.ownTexts() }))
        waitFor { "By the sea" in shown(activity) }
    }

    @Test
    fun aReloadThatFindsNoListsKeepsTheTabsShown() {
        val activity = activities.open(MainActivity::class.java).get()
        val koin = GlobalContext.get()
        // Over this test's connection (an ApiService overridden in the test before may still stand in Koin).
        val api = MovieRepository(koin.get())
        var empty = false
        // Counts the empty answers, so the test knows the reload reached the override before it
        // checks the screen.
        var emptyAnswers = 0
        koin.declare<ApiService>(object : ApiService by api {
            override suspend fun getCollectionList(userId: Int?) =
                if (empty) CollectionCategoryListEntity().also { emptyAnswers++ } else api.getCollectionList(userId)
        }, allowOverride = true)
        openCollections(activity)
        waitFor { "By the sea" in shown(activity) }
        // The lists are loaded again and the answer holds none: the loaded tabs stay.
        empty = true
        // Recurses through each fragment's child fragments, because CollectionListScreen sits
        // nested inside the tab's fragments.
        fun screens(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + screens(it.childFragmentManager) }
        // single() fails if no CollectionListScreen is found or more than one is. invalidate on
        // its view model starts the reload.
        screens(activity.supportFragmentManager).filterIsInstance<CollectionListScreen>().single().viewModel.invalidate()
        waitFor { emptyAnswers > 0 }
        idle()
        // Either outcome ends the wait, so the assertion below decides the test instead of a
        // timeout.
        waitFor { activity.getString(R.string.nooooooooo) in shown(activity) || "By the sea" in shown(activity) }
        // The collections loaded earlier must still be shown after the reload answers with no
        // lists.
        assertTrue("By the sea" in shown(activity))
    }

    /**
     * A test can pass an activity it has already opened, so it can change Koin between opening the
     * activity and switching tabs.
     */
    private fun openCollections(activity: MainActivity = activities.open(MainActivity::class.java).get()): MainActivity {
        idle()
        // Setting selectedItemId switches to the Navigator tab the way a tap on it would.
        activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = R.id.navigatorSegmentedTab
        // The segment buttons exist only after the tab's content is inflated, so the lookup is
        // polled before the click.
        waitFor { button(activity.window.decorView, "Collections") != null }
        button(activity.window.decorView, "Collections")!!.performClick()
        idle()
        return activity
    }

    /**
     * Depth-first search for the first MaterialButton whose text equals text exactly; returns null
     * when no button matches.
     */
    private fun button(view: View, text: String): MaterialButton? =
        if (view is MaterialButton) view.takeIf { it.text == text }
        else if (view is ViewGroup) (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else null

    /** The texts of the Compose content, laid out first (Robolectric draws no frames). */
    private fun shown(activity: MainActivity): List<String> {
        // measureAndLayoutForTest is called on every ViewRootForTest in the tree, so Compose
        // content is measured before texts reads its nodes.
        fun layout(v: View) {
            if (v is ViewRootForTest) v.measureAndLayoutForTest()
            if (v is ViewGroup) for (i in 0 until v.childCount) layout(v.getChildAt(i))
        }
        layout(activity.window.decorView)
        return texts(activity.window.decorView)
    }
}
