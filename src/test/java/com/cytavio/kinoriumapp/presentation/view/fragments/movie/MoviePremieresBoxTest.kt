package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.click
import app.testing.composeRoots
import app.testing.node
import app.testing.nodes
import app.testing.roots
import app.testing.texts
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The movie page's premieres box: movie 101 premiered worldwide and in the USA; folded, the box
 * keeps the local premiere (the world one: no Russian or Ukrainian premiere) and hides the US one;
 * the arrow folds and unfolds it.
 */
@RunWith(RobolectricTestRunner::class)
class MoviePremieresBoxTest {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun thePremieresBoxListsThePremieresAndFolds() {
        val activity = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("cytavio://movie/101"))).get()
        waitFor { activity.findNavController(ViewIds.navHostContainer).currentDestination?.id == R.id.movieFragment }
        val decor = activity.window.decorView
        val shown = {
            composeRoots(decor).forEach { it.measureAndLayoutForTest() }
            texts(decor)
        }
        waitFor {
            val seen = shown()
            if ("World premiere" !in seen) roots(decor).flatMap { nodes(it) }.filter { SemanticsActions.ScrollBy in it.config }
                .forEach { list -> list.config[SemanticsActions.ScrollBy].action?.invoke(0f, 200f) }
            "World premiere" in seen
        }
        val arrow = { node(decor) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Show more or less") } }
        val unfolded = "Premiere in the USA" in shown()
        click(arrow())
        // The fold is kept in the preferences: the second tap comes once it is stored.
        val folded = ServiceLocator.get(Preferences::class.java).premierBoxIsCollapsed
        waitFor { ("Premiere in the USA" in shown()) != unfolded && "World premiere" in shown() && folded.value == unfolded }
        click(arrow())
        waitFor { ("Premiere in the USA" in shown()) == unfolded }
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
