package com.cytavio.kinoriumapp.presentation.view.fragments.movie

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import app.di.ServiceLocator
import app.navigation.ViewIds
import app.testing.OpenedActivities
import app.testing.openMoviePage
import app.testing.WithStandInServer
import app.testing.idle
import app.movie.fragment.MovieTagClickHandler
import app.movie.ui.MovieTagItem
import com.cytavio.domain.entities.filter.NamedItem
import app.testing.waitFor
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import app.extension.locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.AppConfig
import settings.Language
import settings.LanguageRegistry

/**
 * The movie page's tickets tag in a Ukraine locale asks for the coarse location permission (through
 * the page's permission launcher); once it is granted, the tag reads Play Services' fused location
 * client, whose answer (no location here: there are no Play services) opens the movie's tickets page.
 */
@RunWith(RobolectricTestRunner::class)
class MovieTicketsLocationTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun theTicketsTagAsksForTheLocationThenReadsTheFusedLocationClient() {
        runBlocking { ServiceLocator.get(Preferences::class.java).locale().setValue(AppConfig(LanguageRegistry.UKRAINE, Language.UK)) }
        val activity = activities.openMoviePage(104)
        val page = activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
            .childFragmentManager.fragments.single() as MovieFragment
        waitFor { page.movieViewModel.movieState.value.hasTickets }
        // The tickets tag as the page's tag row hands it to the page's tag click handler (the tag
        // row itself is not in the build yet).
        val ticketsTag = MovieTagItem(activity.getString(R.string.buy_tickets), R.color.blueStatusColor, null, null, null)
        val tagClick = MovieTagClickHandler(page)

        tagClick(NamedItem("", "", true), ticketsTag)
        idle()
        assertEquals(listOf(ACCESS_COARSE_LOCATION), shadowOf(activity).lastRequestedPermission?.requestedPermissions?.toList())
        // The only activity started is the permission dialog's: no tickets page before the answer.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).nextStartedActivity.action)
        assertNull(shadowOf(activity).nextStartedActivity)

        shadowOf(activity.application).grantPermissions(ACCESS_COARSE_LOCATION)
        tagClick(NamedItem("", "", true), ticketsTag)
        waitFor { shadowOf(activity).peekNextStartedActivity()?.data?.path == "/104/schedule" }
        assertNull(shadowOf(activity).peekNextStartedActivity().data!!.getQueryParameter("coord"))
    }
}
