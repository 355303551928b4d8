package com.cytavio.kinoriumapp.presentation.view.fragments.settings

import app.testing.signIn
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.testing.OpenedActivities
import app.testing.StandInServer
import app.testing.WithStandInServer
import app.testing.waitFor
import com.cytavio.kinoriumapp.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import app.testing.click
import app.testing.nodes
import app.testing.clickable
import app.testing.idle
import app.testing.node
import app.testing.openSettingsPage
import app.testing.roots
import app.testing.ownTexts
import app.testing.texts

/**
 * The settings' edit-profile row opens the profile form; a changed field is checked on the page
 * and Done sends it to the stand-in server, which stores it; the form opened again shows it.
 */
@RunWith(RobolectricTestRunner::class)
class EditProfileJobsTest : WithStandInServer() {

    @get:Rule
    val activities = OpenedActivities()

    @Test
    fun aChangedSurnameIsSavedOnTheServer() {
        val users = signIn()
        val root = openEditProfile()
        val alice = StandInServer.server.state.users.getValue(users.userId!!)

        // Fields: first name, last name, nickname, e-mail, new password.
        setText(fields(root)[1], "Smith")
        // An invalid first name shows its error once another field is edited.
        setText(fields(root)[0], "R2D2")
        setText(fields(root)[2], "alice_m")
        waitFor { texts(root).contains("Enter a valid first name") }
        setText(fields(root)[0], "Alice")
        click(clickable(node(root) { it.ownTexts().contains("Done") }))
        waitFor { alice.surname == "Smith" }
        assertEquals("Alice", alice.name)
        assertEquals("alice_m", alice.nickname)

        // The server's UPDATE_PROFILE event has the app load the user again: the form opened again shows Smith.
        waitFor { users.userState.value.secondName == "Smith" }
        (root.context as MainActivity).onBackPressedDispatcher.onBackPressed()
        waitFor { fields(root).isEmpty() && texts(root).contains("Edit profile") }
        click(clickable(node(root) { it.ownTexts().contains("Edit profile") }))
        waitFor { fields(root).size == 5 && fields(root)[1].config[SemanticsProperties.EditableText].text == "Smith" }
    }

    private fun openEditProfile(): View {
        val root = openSettingsPage(activities.open(MainActivity::class.java).get())
        click(clickable(node(root) { it.ownTexts().contains("Edit profile") }))
        waitFor { fields(root).size == 5 }
        return root
    }

    private fun fields(root: View) = roots(root).flatMap { nodes(it) }.filter { SemanticsActions.SetText in it.config }

    private fun setText(field: SemanticsNode, text: String) {
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        idle()
    }
}
