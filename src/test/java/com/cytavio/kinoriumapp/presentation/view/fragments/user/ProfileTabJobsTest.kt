package com.cytavio.kinoriumapp.presentation.view.fragments.user

import app.testing.signIn
import app.testing.StandInServer
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import coil3.intercept.Interceptor
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.transformations
import java.util.concurrent.CopyOnWriteArrayList
import app.testing.roots
import org.junit.Rule
import app.testing.idle
import app.testing.OpenedActivities
import app.testing.waitFor
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import app.model.User
import app.navigation.ActionGlobalUserFragment
import app.navigation.ViewIds
import app.testing.WithStandInServer
import app.testing.onServer
import app.di.ServiceLocator
import app.api.RemoteDataSource
import kotlinx.coroutines.runBlocking
import app.testing.clickable
import app.testing.node
import app.testing.nodes
import app.testing.lithoTexts
import app.testing.ownTexts
import app.testing.texts
import app.testing.click
import app.testing.clickLithoButton
import org.robolectric.shadows.ShadowDialog
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Profile tab as MainActivity opens it for a signed-in user, against the stand-in server:
 * MyUserFragment asks for user 0 (the signed-in user) and shows the loaded profile (its first page the
 * user's picture), whose followers
 * counter opens the followers' list; another user's page (UserFragment) shows whether the user is
 * followed, follows and, after the confirmation, unfollows; the profile's lists button pulls up the sheet of the user's lists,
 * where a list opens its movies; its status row opens the user's events of a status, its Filter icon the events' filter editor; a social icon on a user's page opens its link.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for a user's three event rows (comment rows).
@Config(qualifiers = "h1000dp")
class ProfileTabJobsTest : WithStandInServer() {

    // The unfollow confirmation is a Litho sheet: its layout, queued on Litho's layout thread, is
    // mounted before the test's application is torn down.
    @get:Rule
    val activities = OpenedActivities(litho = true)

    @Test
    fun profileTabShowsTheSignedInUsersProfile() {
        signIn()
        val activity = open()
        activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = R.id.myUserFragment

        // Alice's screen name (her nickname) from getUser(0), and her three movies (two done, one
        // planned) as the total counter.
        // The counters may be drawn a frame after the name.
        waitFor { "alice" in texts(activity) && "3" in texts(activity) }
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer) as NavHostFragment
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MyUserFragment)
    }

    @OptIn(DelicateCoilApi::class)
    @Test
    fun theProfilesFirstPageShowsTheUsersPicture() {
        val alice = StandInServer.server.state.users.getValue(signIn().userId!!)
        alice.image = "${StandInServer.server.baseUrl}/img/user/${alice.id}/avatar1/XXX.png"
        // What the screens ask Coil for.
        val requested = CopyOnWriteArrayList<ImageRequest>()
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(RuntimeEnvironment.getApplication()).components {
            add(object : Interceptor {
                override suspend fun intercept(chain: Interceptor.Chain): ImageResult = chain.proceed().also { requested += chain.request }
            })
        }.build())
        try {
            val activity = open()
            activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = R.id.myUserFragment
            // Besides the blurred background, the pager's user page shows the picture itself.
            waitFor { texts(activity); requested.any { "/avatar1/" in it.data.toString() && it.transformations.isEmpty() } }
        } finally {
            SingletonImageLoader.reset()
        }
    }

    @Test
    fun followAUserThenUnfollowAfterTheConfirmation() {
        signIn()
        val activity = open()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        fun followers() = onServer { it.getUser(3).followerCount }
        // Nobody follows Carol (user 3): Follow adds Alice, and the page reloads as followed.
        navController.navigate(ActionGlobalUserFragment(User.EMPTY.copy(id = 3).toBaseUser()))
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer) as NavHostFragment
        // The page's own load of Carol has landed (her name also shows in her event rows before it;
        // a Follow clicked before it lands is undone when the earlier answer comes after the reload).
        waitFor { (host.childFragmentManager.primaryNavigationFragment as? UserFragment)?.userViewModel?.user?.value?.screenName == "carol_d" && "Follow" in texts(activity) }
        assertEquals(0, followers())
        click(activity, "Follow")
        waitFor { "Following" in texts(activity) }
        assertEquals(1, followers())

        // Following asks first; the sheet's Unfollow removes Alice again.
        click(activity, "Following")
        waitFor { navController.currentDestination?.id == R.id.confirmUnsubscribeDialogFragment }
        fun sheet() = host.childFragmentManager.fragments.filterIsInstance<ConfirmUnsubscribeDialogFragment>().singleOrNull()?.view
        waitFor { sheet() != null }
        clickLithoButton(sheet()!!, "Unfollow")
        waitFor { navController.currentDestination?.id == R.id.userFragment && "Follow" in texts(activity) }
        assertEquals(0, followers())
    }

    @Test
    fun profileShowsTheFavoriteListsInTabsAndTheEventsAndAFavoriteOpensItsMovie() {
        signIn()
        val activity = open()
        activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = R.id.myUserFragment
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { "alice" in texts(activity) }
        // Below the header: Alice's favorites (getUser's ulist) in their tabs, then her events.
        scrollTo(activity, 1)
        waitFor { "Favorite Movies" in texts(activity) && "People" in texts(activity) && "Quiet Circuit" in texts(activity) }
        scrollTo(activity, 3)
        waitFor { "Beautiful and sad." in texts(activity) }
        scrollTo(activity, 1)
        click(activity, "Quiet Circuit")
        waitFor { navController.currentDestination?.id == R.id.movieFragment }
    }

    @Test
    fun followersCounterListsTheFollowersAndAFollowerOpensTheirPage() {
        signIn()
        val activity = open()
        activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = R.id.myUserFragment
        val navController = activity.findNavController(ViewIds.navHostContainer)
        // Bob and Carol follow Alice: the counter reads "2 followers" and opens their list.
        waitFor { "followers" in texts(activity) }
        click(activity, "followers")
        waitFor { "bobc" in texts(activity) && "carol_d" in texts(activity) }
        assertEquals(R.id.userListFragment, navController.currentDestination?.id)

        click(activity, "\u2060bobc\u2060")
        waitFor { navController.currentDestination?.id == R.id.userFragment && "Following" in texts(activity) }
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer) as NavHostFragment
        assertEquals(2, (host.childFragmentManager.primaryNavigationFragment as UserFragment).user.id)
    }

    @Test
    fun listsButtonPullsUpTheListsAndAListOpensItsMovies() {
        signIn()
        runBlocking { ServiceLocator.get(RemoteDataSource::class.java).createDirectory("movie", "Saturday films", false, false) }
        val activity = open()
        activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = R.id.myUserFragment
        val navController = activity.findNavController(ViewIds.navHostContainer)
        // Alice's notes list and the new one (and those the class's other tests made): the button reads
        // "N lists" and pulls up the sheet of her lists.
        waitFor { texts(activity).any { it.endsWith(" lists") } }
        click(activity, texts(activity).first { it.endsWith(" lists") })
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor { "Saturday films" in texts(sheet) }
        click(clickable(node(sheet) { "Saturday films" in it.ownTexts() }))
        waitFor { navController.currentDestination?.id == R.id.movieListFragment }
    }

    @Test
    fun aSocialIconOpensItsLink() {
        signIn()
        val activity = open()
        // Bob's page has one social link (bob.films on Instagram): a tap on its icon views its address.
        activity.findNavController(ViewIds.navHostContainer).navigate(ActionGlobalUserFragment(User.EMPTY.copy(id = 2).toBaseUser()))
        fun icon() = roots(activity.window.decorView).flatMap { app.testing.nodes(it) }
            .firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("bob.films") }
        waitFor { icon() != null }
        click(clickable(icon()!!))
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("https://social.example/bobc"), intent.data)
    }

    @Test
    fun theProfileTabsListsSheetShowsAListAddedSinceAndCreateList() {
        signIn()
        val activity = open()
        val bar = activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation)
        bar.selectedItemId = R.id.myUserFragment
        waitFor { texts(activity).any { it.endsWith(" lists") || it == "1 list" } }
        val listCount = texts(activity).first { it.endsWith(" lists") || it == "1 list" }.substringBefore(' ').toInt()
        // A list made elsewhere (another screen's picker) while the tab was open; back on the tab, the
        // page reloads its lists: the button counts the new one before the sheet is pulled up.
        onServer { it.createDirectory("movie", "Tour picks", false, false) }
        // A tab's page opens only once the tab's choice is stored (MainNavigationItemListener's
        // coroutine): before that, the Profile page shown first, not reloaded, stays on screen.
        bar.selectedItemId = R.id.feedSegmentedTab
        waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == R.id.feedSegmentedTab }
        bar.selectedItemId = R.id.myUserFragment
        waitFor { "${listCount + 1} lists" in texts(activity) }
        click(activity, "${listCount + 1} lists")
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        waitFor { "Tour picks" in texts(sheet) }
        // The create row ends the owner's lists (the sheet's list is as tall as the lists: scrolled to its end).
        val list = roots(sheet).flatMap { nodes(it) }.first { it.config.getOrNull(SemanticsProperties.CollectionInfo) != null }
        list.config[SemanticsActions.ScrollToIndex].action!!.invoke(list.config[SemanticsProperties.CollectionInfo].rowCount - 1)
        idle()
        waitFor { "Create list" in texts(sheet) }
    }

    @Test
    fun aStatusChipOpensTheUsersEventsOfThatStatusOnly() {
        signIn()
        val activity = open()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        // Bob's page (no favorites: the status row is the list's second item); his events: two
        // watched movies and a series he is watching.
        navController.navigate(ActionGlobalUserFragment(User.EMPTY.copy(id = 2).toBaseUser()))
        waitFor { "bobc" in texts(activity) && "3" in texts(activity) }
        scrollTo(activity, 1)
        fun chip() = roots(activity.window.decorView).flatMap { nodes(it) }.firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("watched") }
        waitFor { chip() != null }
        click(clickable(chip()!!))
        waitFor { navController.currentDestination?.id == R.id.eventListFragment && "Saltwater Heist" in texts(activity) }
        assertTrue("The Lighthouse Keeper's Daughter" in texts(activity))
        assertFalse("Northern Station" in texts(activity))
    }

    @Test
    fun theFilterChipOpensTheEventListsFilterEditor() {
        signIn()
        val activity = open()
        activity.findViewById<BottomNavigationView>(ViewIds.bottomNavigation).selectedItemId = R.id.myUserFragment
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { "alice" in texts(activity) && "3" in texts(activity) }
        scrollTo(activity, 2)
        fun chip() = roots(activity.window.decorView).flatMap { nodes(it) }.firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Filter") }
        waitFor { chip() != null }
        click(clickable(chip()!!))
        waitFor { navController.currentDestination?.id == R.id.eventListFilterFragment }
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer) as NavHostFragment
        val editor = host.childFragmentManager.primaryNavigationFragment!!
        // Alice's three events, whatever their status.
        waitFor { "Show 3 movies" in lithoTexts(editor.requireView()) }
    }

    private fun open(): MainActivity {
        val activity = activities.open(MainActivity::class.java).get()
        idle()
        return activity
    }

    /** Scrolls the page's list (the first scrollable list of the window) to the item. */
    private fun scrollTo(activity: MainActivity, index: Int) {
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsActions.ScrollToIndex) != null) node else node.children.firstNotNullOfOrNull(::find)
        roots(activity.window.decorView).firstNotNullOf(::find).config[SemanticsActions.ScrollToIndex].action!!.invoke(index)
        idle()
    }

    /** Runs the click action of the Compose node that holds the text, once the node is enabled. */
    private fun click(activity: MainActivity, text: String) {
        fun find(node: SemanticsNode): SemanticsNode? {
            if (node.config.getOrNull(SemanticsActions.OnClick) != null &&
                node.children.any { child -> child.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true }
            ) return node
            return node.children.firstNotNullOfOrNull(::find)
        }
        // A counter is disabled until the page's user has loaded (its click is then null).
        waitFor { roots(activity.window.decorView).firstNotNullOf(::find).config.getOrNull(SemanticsProperties.Disabled) == null }
        roots(activity.window.decorView).firstNotNullOf(::find).config[SemanticsActions.OnClick].action!!.invoke()
    }

    /**
     * The texts of Compose's semantics trees, without the word joiners around a user's name and
     * the slot of its inline pro badge.
     */
    private fun texts(activity: MainActivity): List<String> =
        texts(activity.window.decorView).map { it.replace("\u2060", "").replace("\uFFFD", "") }
}
