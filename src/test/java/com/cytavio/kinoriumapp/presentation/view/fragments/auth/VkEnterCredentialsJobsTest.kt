package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import org.junit.Rule
import app.testing.fillLithoForm
import app.testing.OpenedActivities
import android.content.Intent
import app.testing.clickLithoButton
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.idleLithoLayouts
import app.testing.waitFor
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import app.testing.allViews
import com.facebook.litho.ComponentHost
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * A VK sign-in whose account gives no e-mail: AuthActivity's first screen gets the VK answer as a
 * link and opens the VK e-mail screen with its args; the chosen e-mail and password go to the
 * stand-in server, which puts them on the VK account; the user is told to confirm the e-mail and
 * is back on the sign-in choices.
 */
@RunWith(RobolectricTestRunner::class)
class VkEnterCredentialsJobsTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities(litho = true)

    @Test
    fun aVkUserWithoutEmailChoosesOneAndIsAskedToConfirmIt() {
        val link = Uri.parse("cytavio://oauth/?type=vkontakte&action=auth&res=success&access_token=vk-token-1&secret=vk-secret")
        val auth = activities.open(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, link))
        idleLithoLayouts()
        val host = auth.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        waitFor { idleLithoLayouts(); host.navController.currentDestination?.id == R.id.vkEnterCredentialsFragment }
        idleLithoLayouts()
        val root = (host.childFragmentManager.primaryNavigationFragment as VkEnterCredentialsFragment).requireView()

        fillLithoForm(root, "", "verapass42")
        // An empty e-mail leaves Next disabled, so nothing reaches the server.
        assertTrue(root.allViews().filterIsInstance<ComponentHost>().none { it.isClickable && it.isEnabled && it.textContentText.any { t -> t.toString() == "Next" } })
        fillLithoForm(root, "vera@example.org", "verapass42")
        clickLithoButton(root, "Next")

        waitFor { StandInServer.server.state.users.values.any { it.email == "vera@example.org" && "vkontakte" in it.external } }
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            "We have sent you an e-mail. Follow the link in it to go on",
            dialog.findViewById<TextView>(android.R.id.message)!!.text.toString()
        )
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { idleLithoLayouts(); host.navController.currentDestination?.id == R.id.authFragment }
        idleLithoLayouts()
        assertEquals(R.id.authFragment, host.navController.currentDestination?.id)
    }
}
