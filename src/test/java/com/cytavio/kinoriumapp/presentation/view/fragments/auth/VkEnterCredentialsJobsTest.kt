package com.cytavio.kinoriumapp.presentation.view.fragments.auth

import android.content.Intent
import app.testing.allViews
import app.testing.clickLithoButton
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import app.testing.StandInServer
import app.testing.idleLithoLayouts
import app.testing.waitFor
import com.cytavio.kinoriumapp.R
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * A VK sign-in whose account gives no e-mail: AuthActivity's first screen gets the VK answer as a
 * link and opens the VK e-mail screen with its args; the chosen e-mail and password go to the
 * stand-in server, which puts them on the VK account; the user is told to confirm the e-mail and
 * is back on the sign-in choices.
 */
@RunWith(RobolectricTestRunner::class)
class VkEnterCredentialsJobsTest {

    private var opened: ActivityController<AuthActivity>? = null

    @After
    fun close() {
        opened?.pause()?.stop()?.destroy()
        idleLithoLayouts()
    }

    @Test
    fun aVkUserWithoutEmailChoosesOneAndIsAskedToConfirmIt() {
        val link = Uri.parse("cytavio://oauth/?type=vkontakte&action=auth&res=success&access_token=vk-token-1&secret=vk-secret")
        val auth = Robolectric.buildActivity(AuthActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup()
        opened = auth
        idleLithoLayouts()
        val host = auth.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        waitFor { idleLithoLayouts(); host.navController.currentDestination?.id == R.id.vkEnterCredentialsFragment }
        idleLithoLayouts()
        val root = (host.childFragmentManager.primaryNavigationFragment as VkEnterCredentialsFragment).requireView()

        val fields = root.allViews().filterIsInstance<EditText>()
        assertEquals(2, fields.size)
        listOf("vera@example.org", "verapass42").zip(fields).forEach { (text, field) ->
            field.setText(text)
            idleLithoLayouts()
        }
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

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}
