package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import app.testing.signIn
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.navigation.ViewIds
import app.testing.click
import com.cytavio.kinoriumapp.R
import app.testing.OpenedActivities
import app.testing.openMoviePage
import app.testing.WithStandInServer
import app.testing.nodes
import app.testing.roots
import app.testing.scrollUntil
import app.testing.texts
import app.testing.waitFor
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A movie page's event lists hold that movie's events only: signed in as Alice (who follows Bob),
 * movie 104's page shows Bob's vote on it in the friends' events and in the public ones, and none
 * of Bob's events on other movies (his comment on 101).
 */
@RunWith(RobolectricTestRunner::class)
class MovieOwnEventsTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theMoviePageShowsItsOwnEventsOnly() {
        signIn()
        val activity = activities.openMoviePage(104)
        val decor = activity.window.decorView
        val seen = mutableSetOf<String>()
        // The friends' list and the public list each end with Bob's vote: the page scrolls to both.
        waitFor {
            val shown = texts(decor)
            seen += shown
            roots(decor).flatMap { nodes(it) }.filter { SemanticsActions.ScrollBy in it.config }
                .forEach { list -> list.config[SemanticsActions.ScrollBy].action?.invoke(0f, 600f) }
            shown.count { it == "\u2060bobc\u2060" } >= 2
        }
        assertFalse("Slow, but worth it." in seen)
    }

    @Test
    fun theSignedInUsersOwnRatingShowsOnThePage() {
        signIn()
        val activity = activities.openMoviePage(101)
        scrollUntil(activity) { texts(it).containsAll(listOf("\u2060alice\u2060", "Beautiful and sad.")) }
    }

    @Test
    fun aFriendsAvatarInTheStatusRowOpensTheFriendsPage() {
        signIn()
        val activity = activities.openMoviePage(104)
        var avatar: SemanticsNode? = null
        // Bob's avatar in the row of friends' statuses (a horizontal list), not in the event lists.
        scrollUntil(activity, 100f) { root ->
            avatar = nodes(root).firstOrNull { node ->
                node.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("bobc") &&
                    generateSequence(node.parent) { it.parent }.any { SemanticsProperties.HorizontalScrollAxisRange in it.config }
            }
            avatar != null
        }
        click(avatar!!)
        waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == R.id.userFragment }
    }
}
