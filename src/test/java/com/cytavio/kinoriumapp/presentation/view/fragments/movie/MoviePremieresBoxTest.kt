package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.di.ServiceLocator
import app.testing.OpenedActivities
import app.testing.scrollUntil
import app.testing.openMoviePage
import app.testing.WithStandInServer
import app.testing.click
import app.testing.node
import app.testing.texts
import app.testing.waitFor
import com.cytavio.kinoriumapp.preferences.Preferences
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The movie page's premieres box: movie 101 premiered worldwide and in the USA; folded, the box
 * keeps the local premiere (the world one: no Russian or Ukrainian premiere) and hides the US one;
 * the arrow folds and unfolds it.
 */
@RunWith(RobolectricTestRunner::class)
class MoviePremieresBoxTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun thePremieresBoxListsThePremieresAndFolds() {
        val activity = activities.openMoviePage(101)
        val decor = activity.window.decorView
        val shown = { texts(decor) }
        scrollUntil(activity, 200f) { "World premiere" in texts(it) }
        val arrow = { node(decor) { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Show more or less") } }
        val unfolded = "Premiere in the USA" in shown()
        click(arrow())
        // The fold is kept in the preferences: the second tap comes once it is stored.
        val folded = ServiceLocator.get(Preferences::class.java).premierBoxIsCollapsed
        waitFor { ("Premiere in the USA" in shown()) != unfolded && "World premiere" in shown() && folded.value == unfolded }
        // The box takes the stored fold in on its own turn of the main thread, posted from the store's
        // thread (a tap before that is undone by it): the second tap comes frames and a moment of real
        // time later, as a user's does.
        repeat(10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(20)
        }
        click(arrow())
        waitFor { ("Premiere in the USA" in shown()) == unfolded }
    }
}
