package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import app.testing.signIn
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.scrollToAndClick
import app.testing.scrollUntil
import app.testing.openMoviePage
import app.testing.WithStandInServer
import app.testing.waitFor
import com.cytavio.kinoriumapp.R
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.testing.texts

/**
 * msec1's sections of the movie page: the signed-in user's note on the movie shows in its yellow card, the
 * add-comment row lies below it, and a tap on that row opens the rate dialog.
 */
@RunWith(RobolectricTestRunner::class)
class MovieNoteAndCommentTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theNoteShowsAndTheCommentRowOpensTheRateDialog() {
        // Alice's note on this movie is on the server.
        signIn()
        val activity = activities.openMoviePage(101)
        val navController = activity.findNavController(ViewIds.navHostContainer)

        // The sections lie below the header: the list scrolls until both show.
        val seen = mutableSetOf<String>()
        scrollUntil(activity) { root -> seen += texts(root); "Watch it with the commentary" in seen }
        scrollToAndClick(activity, "Add a comment")
        waitFor { navController.currentDestination?.id == R.id.rateDialog }
    }
}
