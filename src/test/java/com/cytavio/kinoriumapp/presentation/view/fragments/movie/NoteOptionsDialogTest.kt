package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.navigation.findNavController
import app.auth4.UserManager
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.click
import app.testing.clickable
import app.testing.composeRoots
import app.testing.node
import app.testing.nodes
import app.testing.ownTexts
import app.testing.texts
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A tap on the user's note on the movie page opens the note's options sheet: edit reopens the note
 * dialog with the note, delete takes the note off the movie on the server.
 */
@RunWith(RobolectricTestRunner::class)
class NoteOptionsDialogTest {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theNotesOptionsEditAndDeleteIt() {
        val users = ServiceLocator.get(UserManager::class.java)
        runBlocking { users.login("alice", "alice-pass") }
        waitFor { users.isLoggedIn() }
        val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://movie/101"))).get()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { navController.currentDestination?.id == R.id.movieFragment }

        // The note's card lies below the header: the list scrolls until it shows.
        fun openOptions(): NoteOptionsDialogFragment {
            var note: SemanticsNode? = null
            waitFor {
                composeRoots(activity.window.decorView).forEach {
                    it.measureAndLayoutForTest()
                    val root = it.semanticsOwner.unmergedRootSemanticsNode
                    note = note ?: nodes(root).firstOrNull { node -> "Watch it with the commentary" in node.ownTexts() }
                    if (note == null) {
                        nodes(root).filter { node -> SemanticsActions.ScrollBy in node.config }
                            .forEach { list -> list.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f) }
                    }
                }
                note != null
            }
            click(clickable(note!!))
            waitFor { navController.currentDestination?.id == R.id.noteOptionsDialogFragment }
            return activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
                .childFragmentManager.fragments.filterIsInstance<NoteOptionsDialogFragment>().single()
        }

        // Edit: the note dialog opens with the note.
        val sheet = openOptions()
        assertTrue(texts(sheet.requireView()).toString(), texts(sheet.requireView()).containsAll(listOf("Edit note", "Delete")))
        click(clickable(node(sheet.requireView()) { "Edit note" in it.ownTexts() }))
        waitFor { navController.currentDestination?.id == R.id.noteDialogFragment }
        assertEquals("Watch it with the commentary", navController.currentBackStackEntry?.arguments?.getString("text"))
        activity.runOnUiThread { navController.popBackStack() }

        // Delete: the note leaves the page at once and, the page's lists being loaded (as their pane loads them),
        // the movie leaves the user's notes list, which removes the note on the server.
        val page = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.fragments.filterIsInstance<MovieFragment>().single()
        runBlocking { page.commentsViewModel.load(1) }
        val again = openOptions()
        click(clickable(node(again.requireView()) { "Delete" in it.ownTexts() }))
        assertEquals("", page.movieViewModel.movieState.value.note)
        val notes = StandInServer.server.state.notes
        waitFor { synchronized(StandInServer.server.state) { Triple(1, "movie", 101) !in notes } }
        assertEquals(R.id.movieFragment, navController.currentDestination?.id)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
