package com.cytavio.kinoriumapp

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.waitFor
import com.cytavio.domain.entities.SortType
import com.cytavio.kinoriumapp.presentation.view.fragments.note.NoteDialogFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.person.PersonFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.person.PersonFragmentArgs
import androidx.compose.ui.semantics.SemanticsActions
import app.testing.click
import app.testing.clickable
import app.testing.node
import app.testing.nodes
import app.testing.ownTexts
import app.testing.roots
import app.testing.texts
import org.robolectric.annotation.Config
import android.os.Looper
import android.view.View
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.semantics.SemanticsInfo
import androidx.compose.ui.semantics.SemanticsNode
import com.cytavio.kinoriumapp.preferences.Preferences

/**
 * A link to a person, opened in MainActivity, leads to the person page (PersonFragment), which shows
 * the person the stand-in server has (its information block unfolding on a tap); the filmography's sort, picked on the filter screen, and the
 * note, written in the note dialog, come back to the page as fragment results.
 */
@RunWith(RobolectricTestRunner::class)
class PersonDeepLinkTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    private fun openPerson(id: Int): Pair<MainActivity, PersonFragment> {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://persona/$id"))
        val activity = activities.open(MainActivity::class.java, intent).get()
        val nav = activity.findNavController(ViewIds.navHostContainer)
        waitFor { nav.currentDestination?.id == R.id.personFragment }
        assertEquals(id, PersonFragmentArgs.fromBundle(nav.currentBackStackEntry!!.arguments!!).person.toPerson().id)
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        waitFor { host.childFragmentManager.primaryNavigationFragment is PersonFragment }
        return activity to host.childFragmentManager.primaryNavigationFragment as PersonFragment
    }

    @Test
    fun aPersonLinkOpensThePersonPageWithTheServersPerson() {
        val (activity, _) = openPerson(1002)
        waitFor { "Tomas Reyes" in texts(activity.window.decorView) }
    }

    @Test
    fun thePageDrawsTheHeaderTheBestMoviesAndTheAwardsCardWhoseTitleOpensTheAwards() {
        val (activity, _) = openPerson(1001)
        val root = activity.window.decorView
        val seen = mutableSetOf<String>()
        // The list composes what is on screen: it is scrolled down until every part has shown.
        waitFor {
            seen += texts(root)
            roots(root).flatMap { nodes(it) }.firstOrNull { SemanticsActions.ScrollBy in it.config }
                ?.takeIf { "Best movies and series" !in seen || "Nominations" !in seen }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 300f)
            // The header's name and its photo/video links, the best works' block (movies and a series)
            // and the awards card (Mara Ellison has one nomination, no win).
            seen.containsAll(listOf("Mara Ellison", "Photo", "Video", "Best movies and series", "Nominations"))
        }
        click(clickable(node(root) { "Nominations" in it.ownTexts() }))
        waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == R.id.awardFragment }
    }

    @Test
    @Config(qualifiers = "h5000dp")
    fun aTapOnThePortraitTurnsToACharacterAndThePhotosShow() {
        val (activity, _) = openPerson(1001)
        val root = activity.window.decorView
        // The portrait: the clickable node without a text between the Video and Photo links.
        fun portrait() = roots(root).flatMap { nodes(it) }.let { all ->
            all.drop(all.indexOfFirst { "Video" in it.ownTexts() } + 1).first { SemanticsActions.OnClick in it.config && texts(it).isEmpty() }
        }
        // The photo row of the person's own photos (one), under the header.
        waitFor { texts(root).containsAll(listOf("Mara Ellison", "Photos", "1")) }
        // A tap turns to her character in Saltwater Heist (2018), at 34.
        click(portrait())
        waitFor { "Saltwater Heist (2018), 34 years" in texts(root) }
        // The header's Photo link opens her photos.
        click(clickable(node(root) { "Photo" in it.ownTexts() }))
        waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == R.id.photosFragment }
    }

    @Test
    @Config(qualifiers = "h5000dp")
    fun theFilmographyIsGroupedByRoleAndASortPickedInItsBarReordersTheCards() {
        val (activity, _) = openPerson(1001)
        val root = activity.window.decorView
        val titles = setOf("Harbour Lights", "Loop of Tuesdays", "Northern Station", "Saltwater Heist", "The Lighthouse Keeper's Daughter")
        // The filmography under its tabs and bar: the role groups' titles and the cards' titles, in order.
        fun filmography() = texts(root).let { all -> all.drop(all.indexOf("By premiere date").coerceAtLeast(all.indexOf("By title")) + 1) }
            .filter { it in titles || it.startsWith("Actor") || it.startsWith("Director") }.map { it.substringBefore(":") }
            .let { shown -> shown.filterIndexed { i, text -> i == 0 || text != shown[i - 1] } } // a card shows its title twice
        // Newest first (the stand-in's premiere date is the year); neighbours of one role form a group.
        waitFor { filmography() == listOf("Actor", "Loop of Tuesdays", "Director", "The Lighthouse Keeper's Daughter", "Northern Station", "Actor", "Saltwater Heist", "Harbour Lights") }
        // The bar's sort list opens in a popup of its own (which keeps the main looper busy, so its tasks
        // run one at a time): the header and the cards stay drawn under it.
        clickable(node(root) { "By premiere date" in it.ownTexts() }).config[SemanticsActions.OnClick].action!!.invoke()
        val windows = Class.forName("android.view.WindowManagerGlobal").let { it.getDeclaredField("mViews").apply { isAccessible = true }.get(it.getMethod("getInstance").invoke(null)) as List<*> }
        val byTitle = (1..2000).firstNotNullOfOrNull {
            shadowOf(Looper.getMainLooper()).runOneTask()
            windows.filterIsInstance<View>().filter { it !== root }.flatMap { roots(it) }.flatMap { nodes(it) }.firstOrNull { "By title" in it.ownTexts() }
        }!!
        assertTrue("Mara Ellison" in texts(root))
        assertEquals(listOf("Actor", "Loop of Tuesdays", "Director", "The Lighthouse Keeper's Daughter", "Northern Station", "Actor", "Saltwater Heist", "Harbour Lights"), filmography())
        // The sort picked there: the page reloads in its order.
        clickable(byTitle).config[SemanticsActions.OnClick].action!!.invoke()
        waitFor { filmography() == listOf("Actor", "Harbour Lights", "Loop of Tuesdays", "Director", "Northern Station", "Actor", "Saltwater Heist", "Director", "The Lighthouse Keeper's Daughter") }
        // A role group's title folds its cards away.
        click(clickable(node(root) { it.ownTexts().any { text -> text.startsWith("Director") } }))
        waitFor { filmography() == listOf("Actor", "Harbour Lights", "Loop of Tuesdays", "Director", "Actor", "Saltwater Heist", "Director", "The Lighthouse Keeper's Daughter") }
    }

    /** The turn of each image laid out beside [block] (in its parent's layout): its graphics layers' rotationZ. */
    private fun imageTurns(block: SemanticsNode): List<Float> {
        fun below(info: SemanticsInfo): List<SemanticsInfo> = listOf(info) + info.childrenInfo.flatMap(::below)
        return below((block.layoutInfo as SemanticsInfo).parentInfo!!).map { layout -> layout.getModifierInfo().map { it.modifier } }
            .filter { modifiers -> modifiers.any { it.javaClass.simpleName == "PainterElement" } }
            .map { modifiers -> modifiers.filter { it.javaClass.simpleName == "GraphicsLayerElement" }
                .sumOf { (it.javaClass.getMethod("getRotationZ").apply { isAccessible = true }.invoke(it) as Float).toDouble() }.toFloat() }
    }

    @Test
    @Config(qualifiers = "h5000dp")
    fun theInformationBlockUnfoldsOnATapAndKeepsItsFold() {
        val (activity, _) = openPerson(1001)
        val root = activity.window.decorView
        val block = { clickable(node(root) { "Aberdeen" in it.ownTexts() }) }
        val unfoldedRows = listOf("Years of career", "2004 \u2013 \u2026", "Height", "1.71 m", "Top genres")
        // Folded at first: Mara Ellison's first two rows (place of birth, nationality), its arrow down.
        waitFor { texts(root).containsAll(listOf("Place of birth", "Aberdeen", "Nationality", "Scottish")) }
        assertEquals(listOf(90f), imageTurns(block()))
        assertTrue(unfoldedRows.none { it in texts(root) })
        // A tap unfolds it: all its rows, the arrow up; the fold is stored.
        click(block())
        waitFor { texts(root).containsAll(unfoldedRows) }
        assertEquals(listOf(-90f), imageTurns(block()))
        waitFor { !ServiceLocator.get(Preferences::class.java).personInfoIsCollapsed.value }
        // The page opened again comes unfolded; a tap folds it.
        val (again, _) = openPerson(1001)
        val root2 = again.window.decorView
        waitFor { texts(root2).containsAll(unfoldedRows) }
        click(clickable(node(root2) { "Aberdeen" in it.ownTexts() }))
        waitFor { unfoldedRows.none { it in texts(root2) } && "Scottish" in texts(root2) }
        assertEquals(listOf(90f), imageTurns(clickable(node(root2) { "Aberdeen" in it.ownTexts() })))
    }

    @Test
    fun aSortPickedOnTheFilterScreenComesBackToThePage() {
        val (activity, page) = openPerson(1002)
        waitFor { page.personViewModel.movieListFlow.value.items.isNotEmpty() }
        val key = "PersonFragment-${page.args}"
        val sort = page.filmographyViewModel.createSortFilter()
        // A result without a sort leaves the page's sort as it was.
        activity.supportFragmentManager.setFragmentResult(key, bundleOf("other" to 1))
        assertEquals(sort.selected, page.filmographyViewModel.createSortFilter().selected)

        // The shown state is marked (no name) to see the page load it again.
        val shown = page.personViewModel.movieListFlow.value
        page.personViewModel.updateMovieList(shown.copy(person = shown.person.copy(name = "")))
        activity.supportFragmentManager.setFragmentResult(key, bundleOf("newFilterPiece" to sort.copy(selected = setOf(SortType.IMDB_RATING))))
        assertEquals(setOf(SortType.IMDB_RATING), page.filmographyViewModel.createSortFilter().selected)
        // The page reloads its filmography with the new sort.
        waitFor { page.personViewModel.movieListFlow.value.person.name == "Tomas Reyes" }
    }

    @Test
    fun aNoteWrittenInTheNoteDialogIsSavedForThePerson() {
        val users = ServiceLocator.get(UserManager::class.java)
        runBlocking { users.login("alice", "alice-pass") }
        val (activity, page) = openPerson(1002)
        // The page's load has landed (a later load would replace the note with the server's).
        waitFor { page.personViewModel.movieListFlow.value.person.name == "Tomas Reyes" }
        // The note dialog's result: the text, not a request to reopen it.
        activity.supportFragmentManager.setFragmentResult(
            NoteDialogFragment.requestKey,
            bundleOf(NoteDialogFragment.tertiaryKey to false, NoteDialogFragment.secondaryKey to "Saw him in Porto")
        )
        assertEquals("Saw him in Porto", page.personViewModel.movieListFlow.value.person.note)
        waitFor { StandInServer.server.state.notes[Triple(users.userId!!, "persona", 1002)] == "Saw him in Porto" }
    }
}
