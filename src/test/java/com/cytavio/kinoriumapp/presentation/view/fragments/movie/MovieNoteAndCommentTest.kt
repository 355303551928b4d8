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
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import app.testing.composeRoots
import app.testing.nodes
import app.testing.texts

/**
 * msec1's sections of the movie page: the signed-in user's note on the movie shows in its yellow card, the
 * add-comment row lies below it, and a tap on that row opens the rate dialog.
 */
@RunWith(RobolectricTestRunner::class)
class MovieNoteAndCommentTest {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theNoteShowsAndTheCommentRowOpensTheRateDialog() {
        // Alice's note on this movie is on the server.
        val users = ServiceLocator.get(UserManager::class.java)
        runBlocking { users.login("alice", "alice-pass") }
        waitFor { users.isLoggedIn() }
        val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://movie/101"))).get()
        val navController = activity.findNavController(ViewIds.navHostContainer)
        waitFor { navController.currentDestination?.id == R.id.movieFragment }

        // The sections lie below the header: the list scrolls until both show.
        val seen = mutableSetOf<String>()
        var comment: SemanticsNode? = null
        waitFor {
            composeRoots(activity.window.decorView).forEach {
                it.measureAndLayoutForTest()
                val root = it.semanticsOwner.unmergedRootSemanticsNode
                seen += texts(root)
                comment = comment ?: nodes(root).firstOrNull { node -> SemanticsActions.OnClick in node.config && "Add a comment" in texts(node) }
                if (comment == null || "Watch it with the commentary" !in seen) {
                    nodes(root).filter { node -> SemanticsActions.ScrollBy in node.config }
                        .forEach { list -> list.config[SemanticsActions.ScrollBy].action?.invoke(0f, 300f) }
                }
            }
            comment != null && "Watch it with the commentary" in seen
        }
        comment!!.config[SemanticsActions.OnClick].action?.invoke()
        waitFor { navController.currentDestination?.id == R.id.rateDialog }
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
