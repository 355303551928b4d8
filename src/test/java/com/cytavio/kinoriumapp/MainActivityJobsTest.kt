package com.cytavio.kinoriumapp

import app.testing.signIn
import app.testing.onServer
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.idle
import app.testing.waitFor
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.navigation.findNavController
import app.api.RemoteDataSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.ui.tour.OnboardingView
import com.cytavio.kinoriumapp.preferences.Preferences
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.cytavio.api.cytavio.WsMessageType
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import android.hardware.Sensor
import android.hardware.SensorManager
import app.extension.recentSearches
import app.extension.searchItemAdapter
import app.model.CollectionSearchResult
import app.navigation.quickSearchResultCoroutine
import app.testing.SearchableSearchManager
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import entitymapper.toMovieListItem
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.util.ReflectionHelpers

/**
 * MainActivity as a user opens it, after App.onCreate, against the stand-in server: the toolbar, the
 * five tabs and the tour; tab taps and reselects; the links MainActivity resolves; the unread count
 * on the notifications tab.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityJobsTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun coldStartShowsToolbarFiveTabsAndTheTourOnce() {
        val activity = open().get()
        assertNotNull(activity.supportActionBar)
        assertTrue(activity.findViewById<android.view.View>(ViewIds.toolbar).isShown)
        val bar = activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)
        assertEquals(
            listOf("Movies", "Feed", "Navigator", "Notifications", "Profile"),
            (0 until bar.menu.size()).map { bar.menu.getItem(it).title.toString() },
        )
        assertEquals(R.id.moviesSegmentedTab, bar.selectedItemId)
        assertEquals(R.id.moviesSegmentedTab, activity.findNavController(ViewIds.navHostContainer).currentDestination?.id)

        // First start: the tour lies over the main screen; its button leads through the pages and
        // the last press closes it for good.
        val root = activity.findViewById<android.view.ViewGroup>(ViewIds.root)
        waitFor { root.children.any { it is OnboardingView } }
        val tour = root.children.filterIsInstance<OnboardingView>().single()
        repeat(tour.introSlides.size) { tour.button.performClick(); idle() }
        idleFor(Duration.ofSeconds(2))
        assertFalse(root.children.any { it is OnboardingView })
        waitFor { preferences.authTourViewed.value }
        // What MainActivity reads at its next start to decide on the tour.
        assertTrue(kotlinx.coroutines.runBlocking { preferences.authTourViewed.readValue() })
    }

    @Test
    fun tabTapsSwitchAndAreRememberedReselectStaysAtTheRoot() {
        val activity = open().get()
        val bar = activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)
        val nav = activity.findNavController(ViewIds.navHostContainer)

        bar.selectedItemId = R.id.feedSegmentedTab
        waitFor { nav.currentDestination?.id == R.id.feedSegmentedTab }
        waitFor { preferences.rawSelectedTab.value == "FEED" }

        // Tapping the selected tab again pops back to its root, here the tab itself.
        val entries = nav.currentBackStack.value.size
        bar.selectedItemId = R.id.feedSegmentedTab
        idle()
        assertEquals(R.id.feedSegmentedTab, nav.currentDestination?.id)
        assertEquals(entries, nav.currentBackStack.value.size)
    }

    @Test
    fun aGuestTappingNotificationsGetsTheSignInPrompt() {
        val activity = open().get()
        val bar = activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)
        bar.selectedItemId = R.id.notificationListFragment
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(R.id.moviesSegmentedTab, bar.selectedItemId)
    }

    @Test
    fun linksAndPushExtrasOpenAuthActivityOrShowTheirMessage() {
        // An auth link in a VIEW intent and the same link shared as text.
        val auth = "cytavio://oauth/?action=auth"
        for (intent in listOf(
            Intent(Intent.ACTION_VIEW, Uri.parse(auth)),
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, auth),
        )) {
            val activity = open(intent).get()
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(AuthActivity::class.java.name, started.component?.className)
            assertEquals(auth, started.dataString)
        }

        // A push notification's extras are the notification's tap, which replaces the link's
        // resolution; without a timestamp they are no notification and the link is resolved.
        val push = Intent(Intent.ACTION_MAIN, Uri.parse(auth))
            .putExtra("notification_id", "5").putExtra("url", "https://example.org/news/5/")
        assertEquals(null, shadowOf(open(Intent(push).putExtra("timestamp", "1000")).get()).nextStartedActivity)
        assertEquals(AuthActivity::class.java.name, shadowOf(open(push).get()).nextStartedActivity?.component?.className)

        // A message link (the greeting after a registration) is shown in a dialog.
        open(Intent(Intent.ACTION_MAIN, Uri.parse("cytavio://message/Welcome"))).get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Welcome", dialog.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun aUserSignedInBeforeTheStartIsNoLoginThatRestartsIt() {
        val users = signIn()
        val socketOpen = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            users.eventChannel.first { it.type == WsMessageType.AUTH_OK }
        }
        val activity = open().get()
        // The start's load of the user (whose update opens the socket) is the same login.
        waitFor { socketOpen.isCompleted }
        idle()
        assertFalse(activity.isFinishing)
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun notificationsTabShowsTheUnreadCountAndFollowsTheWebSocket() {
        server.state.notify(1, "follow", "Bob follows you")
        server.state.notify(1, "follow", "Carol follows you")
        val users = signIn()
        // The server's AUTH_OK: the app's socket, opened by the start once the user is known, is there.
        val socketOpen = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
            users.eventChannel.first { it.type == WsMessageType.AUTH_OK }
        }
        val activity = open().get()
        val bar = activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)
        waitFor { bar.getBadge(R.id.notificationListFragment)?.number == 2 }
        assertTrue(bar.getBadge(R.id.notificationListFragment)!!.isVisible)
        waitFor { socketOpen.isCompleted }

        // A new notification: the server's UPDATE_NOTIFICATIONS makes the app mark none seen (-1)
        // and take the count of the answer.
        server.addNotification(1, "news", "A new trailer")
        waitFor { bar.getBadge(R.id.notificationListFragment)?.number == 3 }

        // Read elsewhere (the list opened, which marks them seen): the server's UPDATE_NOTIFICATIONS
        // clears the count. The read runs on another thread (its answer passes through the main
        // looper, which waitFor runs).
        val repository = ServiceLocator.get(RemoteDataSource::class.java)
        val reader = Thread { runBlocking { repository.getNotificationList(true) } }.apply { isDaemon = true; start() }
        waitFor { bar.getBadge(R.id.notificationListFragment)?.isVisible == false }
        reader.join()
    }

    @Test
    fun theStartResetsTheSocketFollowsTheUserAndASignOutRecreatesTheActivityOnce() {
        val users = ServiceLocator.get(UserManager::class.java)
        val socket = ServiceLocator.get(api.WsConnection::class.java)
        socket.currentDelay = socket.retryDelays.last()
        runBlocking { users.login("alice", "alice-pass") }
        waitFor { users.isLoggedIn() }
        val controller = open()
        val first = controller.get()
        assertEquals(socket.retryDelays.first(), socket.currentDelay)

        // A profile change on the server comes over the socket that the start opened for the user.
        val repository = ServiceLocator.get(RemoteDataSource::class.java)
        val writer = Thread {
            runBlocking {
                while (users.userState.value.firstName != "Alicia") {
                    repository.updateUser(null, "Alicia", null, null, null, null, false, null)
                    kotlinx.coroutines.delay(500)
                }
            }
        }.apply { isDaemon = true; start() }
        waitFor { users.userState.value.firstName == "Alicia" }
        writer.join()
        assertFalse(first.isDestroyed)

        // Signed out: the activity is recreated, once.
        onServer { users.logout() }
        waitFor { first.isDestroyed }
        val second = controller.get()
        idleFor(Duration.ofSeconds(2))
        assertTrue(second !== first && !second.isDestroyed && controller.get() === second)
    }

    @Test
    fun optionsMenuFollowsTheDestination() {
        val activity = open().get()
        // MainNavigationListener records the start destination.
        assertEquals(R.id.moviesSegmentedTab, activity.currentDestinationId)
        fun menu(destination: Int): List<String> {
            // What the destination listener records on each change before rebuilding the menu.
            activity.currentDestinationId = destination
            activity.invalidateOptionsMenu()
            idle()
            val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar).menu
            return (0 until menu.size()).map { menu.getItem(it).title.toString() }
        }
        assertEquals(listOf("Search", "Settings"), menu(R.id.moviesSegmentedTab))
        assertEquals(listOf("Search", "Share", "Settings"), menu(R.id.myUserFragment))
        assertEquals(listOf("Search", "Share"), menu(R.id.userFragment))
        assertEquals(emptyList<String>(), menu(R.id.notificationListFragment))
    }

    @Test
    fun aSearchShorterThanTwoLettersStaysPut() {
        val activity = open(Intent(Intent.ACTION_SEARCH).putExtra(android.app.SearchManager.QUERY, " a ")).get()
        assertEquals(R.id.moviesSegmentedTab, activity.findNavController(ViewIds.navHostContainer).currentDestination?.id)
    }

    @Test
    fun aSearchItemInAViewIntentOpensTheMoviePageAndIsStoredFirstInRecentSearches() {
        val older = Movie.empty.copy(id = 102, title = "Old Road").toMovieListItem()
        runBlocking { preferences.recentSearches.setValue(listOf(older)) }
        // What the search view's suggestion row puts in the VIEW intent it opens.
        val item = Movie.empty.copy(id = 101, title = "Road North").toMovieListItem()
        val json = Preferences.searchItemAdapter().toJson(item)
        val activity = open(Intent(Intent.ACTION_VIEW).putExtra(android.app.SearchManager.EXTRA_DATA_KEY, json)).get()
        assertEquals(R.id.movieFragment, activity.findNavController(ViewIds.navHostContainer).currentDestination?.id)
        waitFor { preferences.recentSearches.value.size == 2 }
        assertEquals(listOf(101, 102), preferences.recentSearches.value.map { (it as MovieListItem).id })
    }

    @Test
    fun aSearchItemThatCantBeWrittenLeavesTheRecentSearchesAsTheyWere() {
        val older = Movie.empty.copy(id = 102, title = "Old Road").toMovieListItem()
        runBlocking { preferences.recentSearches.setValue(listOf(older)) }
        val activity = open().get()
        // A collection is no search item kind the JSON knows: the first write fails, and the
        // fallback's first stage writes the old list back.
        // On an IO thread while the main looper runs: the data store runs an edit's transform in the
        // editor's context while it holds the store's write, and an edit of MainActivity's start work
        // on lifecycleScope (onResume's tooltip counter) waits for the main thread; a write waited for
        // in runBlocking on the main thread queued behind it for good.
        onServer { withTimeout(20_000) { activity.quickSearchResultCoroutine(CollectionSearchResult("Westerns", 7, 1, "Genres")) } }
        assertEquals(listOf(102), onServer { withTimeout(20_000) { preferences.recentSearches.read() } }.map { (it as MovieListItem).id })
    }

    @Test
    @Config(shadows = [SearchableSearchManager::class])
    fun theSearchViewSuggestsARecentSearch() {
        val item = Movie.empty.copy(id = 101, title = "Road North").toMovieListItem()
        runBlocking { preferences.recentSearches.setValue(listOf(item)) }
        val activity = open().get()
        val searchItem = activity.findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar).menu.getItem(0)
        searchItem.expandActionView()
        idle()
        // Robolectric leaves the window hidden (drawing it would need its native graphics); the
        // adapter asks the provider only for a search view in a shown window.
        val searchView = searchItem.actionView as androidx.appcompat.widget.SearchView
        ReflectionHelpers.setField(ReflectionHelpers.getField<Any>(searchView, "mAttachInfo"), "mWindowVisibility", android.view.View.VISIBLE)
        val adapter = searchView.suggestionsAdapter
        val cursor = adapter.runQueryOnBackgroundThread("road")
        assertNotNull(cursor)
        adapter.changeCursor(cursor)
        assertEquals(1, adapter.count)
        val row = adapter.getView(0, null, android.widget.FrameLayout(activity))
        assertEquals("Road North", row.findViewById<TextView>(android.R.id.text1).text.toString())
    }

    @Test
    fun theSearchSuggestionsDropDownIsAsWideAsItsAnchor() {
        val activity = open().get()
        val searchItem = activity.findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar).menu.getItem(0)
        searchItem.expandActionView()
        idle()
        // The expanded field's layout sets its suggestion drop-down to the anchor's width, 5dp below it.
        val searchView = searchItem.actionView as androidx.appcompat.widget.SearchView
        val text = searchView.findViewById<android.widget.AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
        val anchor = searchView.findViewById<android.view.View>(text.dropDownAnchor)
        assertTrue(anchor.width > 0)
        assertEquals(anchor.width, text.dropDownWidth)
        assertEquals(app.extension.dpToPx(5, activity), text.dropDownVerticalOffset)
    }

    @Test
    fun aShakeReachesTheSensorControllersCallback() {
        val sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager::class.java)
        val accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensors).addSensor(accelerometer)
        val activity = open().get()
        val toolbar = activity.findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar)
        val before = toolbar.menu.getItem(0)
        // Ten strong readings 50 ms apart: a shake to seismic's detector, whose callback (set in
        // onResume) rebuilds the options menu.
        repeat(10) {
            shadowOf(sensors).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(accelerometer).setValues(floatArrayOf(20f, 0f, 0f))
                    .setTimestamp(it * 50_000_000L).build()
            )
        }
        idle()
        assertTrue(toolbar.menu.getItem(0) !== before)
    }

    private val preferences get() = ServiceLocator.get(Preferences::class.java)

    private fun open(intent: Intent? = null): ActivityController<MainActivity> {
        val controller = activities.open(MainActivity::class.java, intent)
        idle()
        return controller
    }

    private fun idleFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    companion object {
        private val server get() = StandInServer.server
    }
}
