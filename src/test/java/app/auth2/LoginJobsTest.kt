package app.auth2

import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.WithStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * E-mail login as the login form runs it: the fields go into LoginViewModel (resolved from the Koin
 * App starts) and LoginSubmitAction sends them to the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LoginJobsTest : WithStandInServer() {

    private val users get() = ServiceLocator.get(UserManager::class.java)

    @Test
    fun emailLoginSignsTheUserIn() = runBlocking {
        val model = GlobalContext.get().get<LoginViewModel>()
        model.updateCredentials(login = "alice", password = "alice-pass")
        LoginSubmitAction(model)()

        assertEquals(AuthOutcome.Success, model.message.value)
        assertTrue(users.isLoggedIn())
        assertEquals(1, users.userState.value.id)
    }

    @Test
    fun aWrongPasswordGivesTheServersErrorAndKeepsTheFormReady() = runBlocking {
        val model = GlobalContext.get().get<LoginViewModel>()
        model.updateCredentials(login = "alice", password = "not-her-pass")
        LoginSubmitAction(model)()

        assertEquals(AuthOutcome.Error("Wrong login or password"), model.message.value)
        // Both fields are still filled, so the form can be sent again.
        assertEquals(listOf(AuthFormItem.Ready), model.uiState.value!!.authFormProgress)
        assertFalse(users.isLoggedIn())
    }

    @Test
    fun theFormIsReadyOnlyWithBothFieldsAndEachFieldUpdatesAlone() {
        val model = GlobalContext.get().get<LoginViewModel>()
        assertEquals(listOf(AuthFormItem.Idle), model.uiState.value!!.authFormProgress)
        model.updateCredentials(login = "alice")
        assertEquals(listOf(AuthFormItem.Idle), model.uiState.value!!.authFormProgress)
        // A null login keeps the one typed before.
        model.updateCredentials(password = "x")
        assertEquals("alice", model.login)
        assertEquals(listOf(AuthFormItem.Ready), model.uiState.value!!.authFormProgress)
        model.updateCredentials(login = "")
        assertEquals(listOf(AuthFormItem.Idle), model.uiState.value!!.authFormProgress)
    }
}
