/*
 * Five tests drive AuthActivity through links, either handed to MainActivity or opened in
 * AuthActivity directly. Each test opens activities through the OpenedActivities rule, finds the
 * one NavHostFragment in the activity's fragment manager and reads its current destination. Work
 * done off the main thread is awaited with waitFor. Two tests wrap the link in a URL on
 * StandInServer's /mail/redirect, so the screen must follow the server's redirect before it
 * handles the inner link. One test swaps RemoteDataSource in Koin for a counting, blocking
 * delegate to hold a sign-in open across recreate().
 */
package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.api.RemoteDataSource
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.lithoTexts
import app.testing.idleLithoLayouts
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.api.cytavio.entities.UserEntity
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.CompletableDeferred
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * A sign-in link (the provider's answer to a web sign-in) opened in MainActivity starts AuthActivity
 * with it; AuthActivity's first screen, the sign-in choices, handles the link: a refused sign-in shows
 * the provider's message. The screens, and a link still being handled, outlast the activity's
 * recreation.
 */
@RunWith(RobolectricTestRunner::class)
class AuthLinkTest : WithStandInServer() {

    /**
     * Every screen here renders with Litho, so the rule opens activities with Litho handling on.
     */
    @get:Rule
    val activities = OpenedActivities(litho = true)

    @Test
    fun anAuthLinkOpensTheSignInScreenWhichShowsTheProvidersAnswer() {
        // The error parameter decodes from Access%20denied to "Access denied", the exact message
        // the dialog must show.
        val link = Uri.parse("cytavio://oauth/?type=google&action=auth&res=fail&error=Access%20denied")
        val main = activities.open(MainActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        // Peeking leaves the started intent in the shadow's queue, so the next line can still take
        // it.
        waitFor { shadowOf(main.get()).peekNextStartedActivity() != null }
        val started = shadowOf(main.get()).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, started.component?.className)
        // The same Uri must reach AuthActivity, so MainActivity passes the link on unchanged.
        assertEquals(link, started.data)

        // Robolectric does not launch started intents itself, so AuthActivity is opened by hand
        // with the captured intent.
        val auth = activities.open(AuthActivity::class.java, started)
        idleLithoLayouts()
        // single() fails if the activity holds no NavHostFragment or more than one.
        val host = auth.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        assertEquals(R.id.authFragment, host.navController.currentDestination?.id)
        // The primary navigation fragment is the one for the current destination.
        val screen = host.childFragmentManager.primaryNavigationFragment as AuthFragment
        // The texts are read from Litho's components rather than TextViews, and appear once the
        // layout thread has finished.
        waitFor { "Sign in with Google" in lithoTexts(screen.requireView()) }
        assertTrue("Create an account" in lithoTexts(screen.requireView()))

        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Access denied", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }

    @Test
    fun theSignInScreensStayWhenTheActivityIsRecreated() {
        val auth = activities.open(AuthActivity::class.java)
        // A local function re-reads the host on each call, because recreate() replaces the
        // activity and its fragments, and a kept reference would point at the destroyed ones.
        fun host() = auth.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        host().navController.navigate(R.id.loginFragment)
        idleLithoLayouts()
        // The back stack must come back from saved state, so loginFragment is still current after
        // this.
        auth.recreate()
        idleLithoLayouts()
        assertEquals(R.id.loginFragment, host().navController.currentDestination?.id)
        // Back goes up to the sign-in choices, not out of the activity.
        auth.get().onBackPressed()
        // Only one entry is popped, so the sign-in choices remain.
        assertEquals(R.id.authFragment, host().navController.currentDestination?.id)
        assertFalse(auth.get().isFinishing)
    }

    @Test
    fun aLinkStillBeingHandledWhenTheActivityIsRecreatedIsHandledOnce() {
        // The sign-in the link carries waits for the server while the activity is recreated.
        val koin = GlobalContext.get()
        // The real RemoteDataSource is taken before the override, so the delegate can still reach
        // the server.
        val remote = koin.get<RemoteDataSource>()
        // Until this is completed, every getExternalUser call stays suspended.
        val answer = CompletableDeferred<Unit>()
        var calls = 0
        // Delegation by remote forwards every other method unchanged; allowOverride replaces the
        // registered definition.
        koin.declare<RemoteDataSource>(object : RemoteDataSource by remote {
            override suspend fun getExternalUser(
                source: String, type: String, token: String?, secret: String?, userId: String?, email: String?, password: String?,
            ): UserEntity {
                // The counter is raised before the await, so the test sees the call start while it
                // is still blocked.
                calls++
                answer.await()
                return remote.getExternalUser(source, type, token, secret, userId, email, password)
            }
        }, allowOverride = true)
        // res=success with an access_token makes the screen call getExternalUser.
        val link = Uri.parse("cytavio://oauth/?type=google&action=auth&res=success&access_token=abc")
        val auth = activities.open(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        waitFor { calls == 1 }
        // The activity is recreated while the call is suspended; if the new screen handled the
        // link again, calls would reach 2.
        auth.recreate()
        idleLithoLayouts()
        // Completing the deferred lets the first call go on to the server.
        answer.complete(Unit)
        waitFor { auth.get().isFinishing }
        // One call means the link was handled only once across the recreation.
        assertEquals(1, calls)
    }

    @Test
    fun aRedirectLinkOpensWhereTheServersRedirectPoints() {
        // Uri.encode percent-encodes the inner link's ":" and "/" characters, so it stays a single
        // value of the to parameter.
        val to = Uri.encode("cytavio://userLostPassword/user_id/1/token/abc")
        val link = Uri.parse("${StandInServer.server.baseUrl}/mail/redirect?action=auth&to=$to")
        val auth = activities.open(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        val host = auth.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // newPasswordFragment is reached only through the inner userLostPassword link, so reaching
        // it proves the redirect was followed.
        waitFor { host.navController.currentDestination?.id == R.id.newPasswordFragment }
    }

    @Test
    fun aRedirectToARefusedSignInShowsTheProvidersMessage() {
        // A provider's redirect link points at a refused sign-in: the sign-in screen shows the provider's message.
        val to = Uri.encode("cytavio://oauth/?type=google&action=auth&res=fail&error=Access%20denied")
        // This is the same redirect form as the previous test, but the inner link is a refused
        // sign-in.
        val link = Uri.parse("${StandInServer.server.baseUrl}/mail/redirect?action=auth&to=$to")
        activities.open(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The message must be the decoded error text carried inside the encoded inner link.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Access denied", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
