package com.cytavio.kinoriumapp.presentation.view.fragments.personlist

import androidx.navigation.findNavController
import app.navigation.PersonListFragmentAction
import app.navigation.ViewIds
import app.testing.OpenedActivities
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
 * The movie page's full cast: PersonListFragmentAction opens the cast list, which loads the movie's
 * cast from the stand-in server and shows each person under a header of their role.
 */
@RunWith(RobolectricTestRunner::class)
class PersonListFragmentTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theCastListShowsTheMoviesPersons() {
        val activity = activities.openMoviePage(101)
        val navController = activity.findNavController(ViewIds.navHostContainer)

        navController.navigate(PersonListFragmentAction(101, "The Lighthouse Keeper's Daughter"))
        waitFor { navController.currentDestination?.id == R.id.personListFragment }
        val host = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        waitFor { host.childFragmentManager.primaryNavigationFragment is PersonListFragment }
        // The cast list names its movie in the app bar once it has resumed.
        waitFor { activity.supportActionBar?.title == "The Lighthouse Keeper's Daughter" }

        val seen = mutableSetOf<String>()
        waitFor {
            seen += texts(activity.window.decorView)
            "Mara Ellison" in seen && "Director" in seen
        }
    }
}
