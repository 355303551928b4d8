/*
 * Robolectric tests that open MainActivity, navigate it to an event list with
 * EventListFragmentArgs, and check what the Compose screens show by reading their unmerged
 * semantics trees. openList signs in, opens the activity, idles the main looper and then
 * navigates. texts and roots walk every shown ViewRootForTest and force measure and layout on each
 * call, so each poll of a waitFor lambda also lays the screens out. Taps go through semantics
 * OnClick actions, while drags are raw MotionEvents sent to the view that owns the semantics root.
 * One test swaps Coil's process-wide loader, and resetImageLoader puts the default back after
 * every test.
 */
package app.eventlist

import app.testing.signIn
import android.app.AlertDialog
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import androidx.test.core.app.ApplicationProvider
import app.extension.forMovieListType
import app.extension.fromPieces
import app.model.getTitleRes
import app.navigation.EventListFragmentArgs
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.waitFor
import app.viewmodel.EventListViewModel
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.domain.entities.RequestKey
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.StatusFilter
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.domain.entities.EventListType
import com.cytavio.kinoriumapp.domain.entities.filter.getSort
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import app.ui3.CompositePostprocessor
import app.ui3.LinearGradientPostprocessor
import coil3.EventListener
import coil3.SingletonImageLoader
import coil3.annotation.DelicateCoilApi
import coil3.request.ImageRequest
import coil3.request.transformations
import kotlin.math.abs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * Event lists as the app opens them (EventListFragment through EventListContentBuilder), against
 * the stand-in server, signed in as Alice.
 */
@RunWith(RobolectricTestRunner::class)
// Tall enough for a user's three event rows (comment rows).
@Config(qualifiers = "h1000dp")
class EventListRowsTest : WithStandInServer() {

    /**
     * openList opens MainActivity through this rule rather than starting it directly.
     */
    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun usersEventsShowTheSortHeaderAndEventRows() {
        val activity = openList(EventListType.USER, 2, Filter.forMovieListType(MovieListType.USER, true, context()))
        // Bob's status of The Lighthouse Keeper's Daughter with his comment, under the sticky sort bar.
        waitFor { "Slow, but worth it." in texts(activity) }
        assertTrue("The Lighthouse Keeper's Daughter" in texts(activity))
        // The expected sort title comes from a second, freshly built default filter, so the check
        // follows whatever sort forMovieListType sets; getSort must not return null here.
        val sort = Filter.forMovieListType(MovieListType.USER, true, context()).getSort()!!
        assertTrue(context().getString(sort.getTitleRes()) in texts(activity))
    }

    @Test
    fun futureListShowsMovieCardsAndTheFeedACriticEvent() {
        // A user's future list opens in LIST mode: movie cards with their titles (Alice's Quiet Circuit).
        val activity = openList(EventListType.USER_FUTURE, 1, Filter.empty())
        waitFor { "Quiet Circuit" in texts(activity) }

        // The public feed opens with a critic's review.
        activity.findNavController(ViewIds.navHostContainer).navigate(EventListFragmentArgs(EventListType.ANONYMOUS, 0, Filter.empty()))
        waitFor { "Film Ledger" in texts(activity) }
        assertTrue(texts(activity).any { "a confident, moving piece of work" in it })
    }

    @OptIn(DelicateCoilApi::class)
    @Test
    fun inPosterModeAUsersEventsAreCardsWithTheViewersStatus() {
        // The cover requests of the app's image loader, as the cards make them.
        val requests = java.util.concurrent.CopyOnWriteArrayList<ImageRequest>()
        // setUnsafe installs a copy of the app's loader that differs only by a listener recording
        // each request at its start; the copy-on-write list lets the test iterate while the
        // listener appends.
        SingletonImageLoader.setUnsafe(SingletonImageLoader.get(context()).newBuilder().eventListener(object : EventListener() {
            override fun onStart(request: ImageRequest) { requests += request }
        }).build())
        val filter = Filter.forMovieListType(MovieListType.USER, true, context())
        val activity = openList(EventListType.USER, 2, filter)
        val sort = context().getString(filter.getSort()!!.getTitleRes())
        waitFor { "Slow, but worth it." in texts(activity) && sort in texts(activity) }
        // The sort bar's mode icons follow its sort title on its line: event, list, poster.
        val all = roots(activity).flatMap { app.testing.nodes(it) }
        // The sort title's bounds are the anchor for finding the mode icons on the same bar.
        val title = all.first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == sort } }.boundsInRoot
        // A node counts as a mode icon if it is clickable, starts right of the title, and has its
        // vertical centre within one title height of the title's centre. For example, a title
        // centred at y=40 and 20 high admits centres strictly between 20 and 60. The rightmost
        // such node is taken as the poster icon.
        val poster = all.filter { it.config.getOrNull(SemanticsActions.OnClick) != null && abs(it.boundsInRoot.center.y - title.center.y) < title.height && it.boundsInRoot.left > title.right }
            .maxBy { it.boundsInRoot.left }
        // Cleared so that only requests made after switching to poster mode are counted.
        requests.clear()
        // The mode switch runs the semantics action directly; no touch events are involved.
        poster.config[SemanticsActions.OnClick].action!!.invoke()
        // Bob's movies as cards: the cover of The Lighthouse Keeper's Daughter (101), which Alice rated, is
        // darkened under her status; Saltwater Heist (104), which she has not marked, is not.
        fun cover(id: Int) = requests.firstOrNull { "/movie/$id/" in it.data.toString() }
            ?.let { (it.transformations.single() as CompositePostprocessor).postprocessors }
        // Robolectric draws no frames: each look lays the list out, as a frame would.
        waitFor { roots(activity); cover(101) != null && cover(104) != null }
        // cover takes the first request whose data contains /movie/<id>/ and requires a single
        // CompositePostprocessor transformation; a LinearGradientPostprocessor inside it is what
        // marks a darkened cover.
        assertTrue(cover(101)!!.any { it is LinearGradientPostprocessor })
        assertTrue(cover(104)!!.none { it is LinearGradientPostprocessor })
    }

    // The next test's app gets App's own loader again.
    @OptIn(DelicateCoilApi::class)
    @After
    fun resetImageLoader() = SingletonImageLoader.reset()

    @Test
    fun aTagChipTapDropsItsGenreFromTheList() {
        // Drama is the only selected genre, and the last set lists the genres offered: Drama and
        // Thriller.
        val drama = NamedItem("1", "Drama", true)
        val genres = fromPieces(listOf(GenreFilter(linkedSetOf(drama), linkedSetOf(), linkedSetOf(drama, NamedItem("3", "Thriller", true)))))
        // The genre piece is merged onto the default user filter, which narrows the list to the
        // selected genre.
        val activity = openList(EventListType.USER, 2, Filter.forMovieListType(MovieListType.USER, true, context()).merged(genres))
        // Bob's dramas only: not his Saltwater Heist (a thriller comedy).
        waitFor { "Slow, but worth it." in texts(activity) }
        assertFalse("Saltwater Heist" in texts(activity))

        // single fails unless the genre filter yields exactly one tag; that tag's name is the chip
        // text to tap.
        val tag = genres.tags(context()).single().name.toString()
        click(activity, tag)
        // Without the genre all of Bob's events come back.
        waitFor { "Saltwater Heist" in texts(activity) }
        // The chip itself must also be gone once its genre has left the filter.
        assertFalse(tag in texts(activity))
    }

    @Test
    fun anOwnEventDraggedAwayIsDeletedAfterTheConfirmation() {
        val activity = openList(EventListType.USER, 1, Filter.empty())
        waitFor { "Beautiful and sad." in texts(activity) }

        // The row is dragged down past half its anchor distance, then the alert's Delete is tapped.
        val (view, node) = roots(activity).firstNotNullOf { root -> find(root, "Beautiful and sad.")?.let { root to it } }
        // The drag starts at the centre of the comment text.
        drag(activity, view, node.boundsInWindow.center)
        waitFor { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        // The server's state is read under its own lock, and the wait ends once no event of user 1
        // with that comment remains.
        waitFor { synchronized(StandInServer.server.state) { StandInServer.server.state.events.none { it.userId == 1 && it.comment == "Beautiful and sad." } } }
        // The row disappearing from the screen is checked only after the server no longer has the
        // event.
        waitFor { "Beautiful and sad." !in texts(activity) }
    }

    @Test
    fun theHeadersStatusTapsSortDirectionAndModeChangeTheFilter() {
        // DONE is the selected status; DONE and FUTURE are the offered ones.
        val statuses = fromPieces(listOf(StatusFilter(setOf(Status.DONE), emptySet(), setOf(Status.DONE, Status.FUTURE))))
        // The view model comes straight from Koin with the list's arguments and no activity, and
        // its filter is read back from filterState.
        val list = GlobalContext.get().get<EventListViewModel> { parametersOf(app.eventlist.EventListFragmentArgs(EventListType.USER, 2, statuses)) }
        fun selected() = list.filterState.value.filter.get<Status>(RequestKey.STATUS)?.selected
        // A picked status leaves the selection, another joins it, All (null) brings back the default.
        list.excludeStatus(Status.DONE)
        assertEquals(emptySet<Status>(), selected())
        list.excludeStatus(Status.FUTURE)
        assertEquals(setOf(Status.FUTURE), selected())
        list.excludeStatus(null)
        assertEquals(emptySet<Status>(), selected())

        val reversed = list.filterState.value.isReversedSort
        // onFilterNeutral is given a new state holder that wraps the current value, and it is
        // expected to flip isReversedSort.
        list.onFilterNeutral(mutableStateOf(list.filterState.value))
        assertEquals(!reversed, list.filterState.value.isReversedSort)
        // PresentationModeListener is invoked as a function; switching the mode must keep the
        // flipped sort direction.
        PresentationModeListener(list)(PresentationMode.POSTER)
        assertEquals(PresentationMode.POSTER, list.filterState.value.presentationMode)
        assertEquals(!reversed, list.filterState.value.isReversedSort)
    }

    private fun drag(activity: MainActivity, root: SemanticsNode, at: Offset) {
        // The semantics root is matched to its view by root id, because MotionEvents go to views
        // and not to semantics nodes.
        val view = composeViews(activity).first { it.semanticsOwner.unmergedRootSemanticsNode.id == root.id } as View
        // Subtracting the view's window offset turns the window coordinates from the semantics
        // bounds into the view-local coordinates that dispatchTouchEvent expects.
        val location = IntArray(2).also(view::getLocationInWindow)
        val x = at.x - location[0]
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, y: Float, t: Long) {
            // Every event shares downTime start, and its eventTime is start plus t; each event is
            // recycled after it is dispatched.
            val event = MotionEvent.obtain(start, start + t, action, x, y - location[1], 0)
            view.dispatchTouchEvent(event)
            event.recycle()
        }
        send(MotionEvent.ACTION_DOWN, at.y, 0)
        val distance = activity.resources.displayMetrics.widthPixels.toFloat()
        // The move goes down by one screen width in 20 steps, 16 ms apart. With y=300 and a width
        // of 480, the steps reach 324, 348 and so on up to 780, and the up event follows at 336
        // ms.
        for (step in 1..20) send(MotionEvent.ACTION_MOVE, at.y + distance * step / 20, step * 16L)
        send(MotionEvent.ACTION_UP, at.y + distance, 21 * 16L)
    }

    /**
     * Depth-first search: it returns the node itself if one of its own Text entries equals the
     * string exactly, otherwise the first match among its children, or null if there is none.
     */
    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { text in node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
            ?: node.children.firstNotNullOfOrNull { find(it, text) }

    private fun composeViews(activity: MainActivity): List<ViewRootForTest> {
        val out = mutableListOf<ViewRootForTest>()
        fun walk(view: View) {
            // Only shown compose roots are collected, but the walk still goes down into every
            // ViewGroup, including compose roots.
            if (view is ViewRootForTest && view.isShown) out += view
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun context(): Context = ApplicationProvider.getApplicationContext()

    /**
     * Signs in before the activity opens, then idles the main looper so posted start-up work runs
     * before navigate is called.
     */
    private fun openList(type: EventListType, id: Int, filter: Filter): MainActivity {
        signIn()
        val activity = activities.open(MainActivity::class.java).get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findNavController(ViewIds.navHostContainer).navigate(EventListFragmentArgs(type, id, filter))
        return activity
    }

    private fun roots(activity: MainActivity): List<SemanticsNode> = composeViews(activity).map {
        // Robolectric draws no frames, so layout happens here; every roots or texts call therefore
        // brings the semantics tree up to date.
        it.measureAndLayoutForTest()
        it.semanticsOwner.unmergedRootSemanticsNode
    }

    /**
     * Returns texts in pre-order: the node's own texts first, then each child's in turn.
     */
    private fun textsOf(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap(::textsOf)

    private fun texts(activity: MainActivity) = roots(activity).flatMap(::textsOf)

    /** Taps the innermost clickable node around the text. */
    private fun click(activity: MainActivity, text: String) {
        // Children are searched before the node itself, so the deepest clickable node whose texts
        // contain this exact string wins; firstNotNullOf throws if no node matches.
        fun find(node: SemanticsNode): SemanticsNode? =
            node.children.firstNotNullOfOrNull(::find)
                ?: node.takeIf { it.config.getOrNull(SemanticsActions.OnClick) != null && text in textsOf(it) }
        val node = roots(activity).firstNotNullOf(::find)
        // The !! fails the test if the OnClick entry has no action.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }
}
