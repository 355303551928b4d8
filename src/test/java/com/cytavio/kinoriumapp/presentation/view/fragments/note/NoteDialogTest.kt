/*
 * Tests NoteDialogFragment opened through MainActivity's navigation. The first test registers a
 * fragment result listener that passes each result to handleNoteResult and collects the saved
 * text. It navigates to the dialog with a note and reads the shown texts from the Compose
 * semantics. It then calls NoteSaveListener and checks the collected text and the destination
 * after the dialog closes. The second test calls handleNoteResult directly and steps the main
 * looper to show when the reopen navigation happens. The texts and nodes helpers walk views and
 * unmerged semantics to gather plain and editable text.
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.note

import app.testing.idle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.navigation.NoteDialogAction
import app.navigation.ViewIds
import app.notedialog.NoteSaveListener
import app.testing.OpenedActivities
import app.testing.WithStandInServer
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The note dialog as the movie page opens it: it shows the movie's note, and saving hands the text
 * to the page's listener (showNoteDialog) and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
class NoteDialogTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theNoteDialogShowsTheNoteAndSavingHandsTheTextBack() {
        val activity = activities.open(MainActivity::class.java).get()
        idle()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        val saved = mutableListOf<String>()
        // The listener lives with the activity. The fifth lambda supplies the current text, and
        // the sixth receives the saved one, which is collected into saved.
        activity.supportFragmentManager.setFragmentResultListener(NoteDialogFragment.requestKey, activity) { _, result ->
            NoteDialogFragment.handleNoteResult(
                result.getBoolean(NoteDialogFragment.tertiaryKey), result.getString(NoteDialogFragment.secondaryKey),
                Fragment(), EntityType.MovieEntity(101, null), { "" }, { saved += it },
            )
        }
        // Opens the dialog for movie 101 with "Seen twice" as its text.
        navController.navigate(NoteDialogAction(EntityType.MovieEntity(101, "The Lighthouse Keeper's Daughter"), "Seen twice"))
        idle()
        assertEquals(R.id.noteDialogFragment, navController.currentDestination?.id)

        // The dialog is the only NoteDialogFragment among the nav host's children.
        val dialog = navHostFragments(activity).filterIsInstance<NoteDialogFragment>().single()
        val texts = texts(dialog.requireView())
        // The failure message prints the whole list of found texts.
        assertTrue(texts.toString(), "Edit note" in texts && "Seen twice" in texts && "Send" in texts)

        // Calls the save listener directly with new text, as a save from the dialog would.
        NoteSaveListener(dialog)("Seen three times")
        idle()
        assertEquals(listOf("Seen three times"), saved)
        // Saving closes the dialog, so the destination returns to moviesSegmentedTab.
        assertEquals(R.id.moviesSegmentedTab, navController.currentDestination?.id)
    }

    @Test
    fun aReopenRequestNavigatesToTheDialogWithTheCurrentNoteAfterAPause() {
        val activity = activities.open(MainActivity::class.java).get()
        idle()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        navController.navigate(NoteDialogAction(EntityType.MovieEntity(101, null), "Earlier"))
        idle()
        val page = navHostFragments(activity).filterIsInstance<NoteDialogFragment>().single()
        var set = false
        // A reopen request (true) navigates only after 300 ms; a request without text does nothing.
        NoteDialogFragment.handleNoteResult(false, null, page, EntityType.MovieEntity(101, null), { "" }, { set = true })
        // The second call asks to reopen; "Current" comes from the fifth lambda.
        NoteDialogFragment.handleNoteResult(true, null, page, EntityType.MovieEntity(101, null), { "Current" }, { set = true })
        // After 200 ms the back stack still shows "Earlier", so the navigation has not happened
        // yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals("Earlier", navController.currentBackStackEntry?.arguments?.getString("text"))
        // At 400 ms in total, past the 300 ms pause, the dialog has been reopened with "Current".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        assertEquals(R.id.noteDialogFragment, navController.currentDestination?.id)
        assertEquals("Current", navController.currentBackStackEntry?.arguments?.getString("text"))
        // Neither call reached the save lambda.
        assertEquals(false, set)
    }

    /**
     * Dialog destinations are children of the nav host fragment, not of the activity's fragment
     * manager.
     */
    private fun navHostFragments(activity: MainActivity) =
        activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!.childFragmentManager.fragments

    /**
     * Only Compose hosts (RootForTest views) add text; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when {
        view is RootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Walks the unmerged tree, so each node gives its own Text entries. EditableText adds a text
     * field's content to the list.
     */
    private fun nodes(node: SemanticsNode): List<String> =
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)) +
            node.children.flatMap { nodes(it) }
}
