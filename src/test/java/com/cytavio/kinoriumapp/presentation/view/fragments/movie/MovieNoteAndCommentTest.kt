package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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

    private fun composeRoots(view: View): List<RootForTest> = when (view) {
        is RootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
