package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import app.testing.signIn
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.NavController
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.scrollUntil
import app.testing.openMoviePage
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.click
import app.testing.clickable
import app.testing.node
import app.testing.nodes
import app.testing.ownTexts
import app.testing.texts
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tap on the user's note on the movie page opens the note's options sheet: edit reopens the note
 * dialog with the note, delete takes the note off the movie on the server, and a delete the server
 * refuses puts the note back on the page.
 */
@RunWith(RobolectricTestRunner::class)
class NoteOptionsDialogTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    private val state get() = StandInServer.server.state
    private val note = Triple(1, "movie", 101)
    private lateinit var activity: MainActivity
    private lateinit var navController: NavController
    private lateinit var page: MovieFragment

    /** Alice, with her note on movie 101 (in her notes list whatever the other test did), opens the movie's page. */
    private fun openThePage() {
        synchronized(state) {
            state.notes[note] = "Watch it with the commentary"
            state.notesList(1, "movie").items.let { if (101 !in it) it += 101 }
        }
        signIn()
        activity = activities.openMoviePage(101)
        navController = activity.findNavController(ViewIds.navHostContainer)
        page = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.fragments.filterIsInstance<MovieFragment>().single()
    }

    /** The page's lists, the notes list among them, as the page loads them when it opens. */
    private fun theListsLoaded() {
        waitFor { page.commentsViewModel.getDataLiveData().value?.items?.any { it.isNotes } == true }
    }

    /** Taps the note's card, which lies below the header (the list scrolls until it shows). */
    private fun openOptions(): NoteOptionsDialogFragment {
        var card: SemanticsNode? = null
        scrollUntil(activity) { root ->
            card = nodes(root).firstOrNull { node -> "Watch it with the commentary" in node.ownTexts() }
            card != null
        }
        click(clickable(card!!))
        waitFor { navController.currentDestination?.id == R.id.noteOptionsDialogFragment }
        return activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.fragments.filterIsInstance<NoteOptionsDialogFragment>().single()
    }

    @Test
    fun theNotesOptionsEditAndDeleteIt() {
        openThePage()

        // Edit: the note dialog opens with the note.
        val sheet = openOptions()
        assertTrue(texts(sheet.requireView()).toString(), texts(sheet.requireView()).containsAll(listOf("Edit note", "Delete")))
        click(clickable(node(sheet.requireView()) { "Edit note" in it.ownTexts() }))
        waitFor { navController.currentDestination?.id == R.id.noteDialogFragment }
        assertEquals("Watch it with the commentary", navController.currentBackStackEntry?.arguments?.getString("text"))
        activity.runOnUiThread { navController.popBackStack() }

        // Delete: the note leaves the page at once and the movie leaves the user's notes list (the page
        // loaded its lists when it opened), which removes the note on the server.
        theListsLoaded()
        click(clickable(node(openOptions().requireView()) { "Delete" in it.ownTexts() }))
        assertEquals("", page.movieViewModel.movieState.value.note)
        waitFor { synchronized(state) { note !in state.notes } }
        assertEquals(R.id.movieFragment, navController.currentDestination?.id)
    }

    @Test
    fun aDeleteTheServerRefusesPutsTheNoteBack() {
        openThePage()
        theListsLoaded()
        // The movie left the notes list after the page loaded it: the server refuses the removal.
        synchronized(state) { state.notesList(1, "movie").items.remove(101) }

        // The page drops the note at the tap, before the server answers, and puts it back on the refusal.
        clickable(node(openOptions().requireView()) { "Delete" in it.ownTexts() }).config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals("", page.movieViewModel.movieState.value.note)
        waitFor { page.movieViewModel.movieState.value.note == "Watch it with the commentary" }
        assertTrue(synchronized(state) { note in state.notes })
    }
}
