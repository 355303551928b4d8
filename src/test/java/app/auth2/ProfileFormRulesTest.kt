package app.auth2

import app.api.RemoteDataSource
import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.StandInServer
import app.testing.WithStandInServer
import entitymapper.mapUserProfile
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The rules the edit-profile and new-password forms rest on: what the server refuses comes back
 * as the form's error, and a form that fails its own checks sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileFormRulesTest : WithStandInServer() {

    private val users get() = ServiceLocator.get(UserManager::class.java)

    @Test
    fun aTakenEmailIsRefusedByTheServerAndKeptOffTheProfile() {
        // Signed in as the login form does it: the server's user becomes the signed-in user.
        runBlocking {
            users.updateLoginState(ServiceLocator.get(RemoteDataSource::class.java).loginUser("alice", "alice-pass").mapUserProfile())
        }
        val model = GlobalContext.get().get<RegistrationViewModel>()
        model.update(email = "bob@example.org")
        runBlocking { model.submit() }

        assertEquals(listOf(AuthFormItem.GenericError("This e-mail is already registered")), model.registrationState.value.authFormProgress)
        assertEquals(AuthOutcome.Error("This e-mail is already registered"), model.registrationStatus.value)
        assertEquals("alice@example.org", StandInServer.server.state.users.getValue(1).email)
    }

    @Test
    fun aShortNewPasswordIsRefusedBeforeAnyRequest() = runBlocking {
        val model = GlobalContext.get().get<NewPasswordViewModel>()
        model.onPasswordChange("short")
        assertEquals(listOf(AuthFormItem.Ready), model.currentState.authFormProgress)
        SubmitCoroutine(model, "1", "no-token")()

        assertEquals(listOf(AuthFormItem.WrongPassword(null)), model.state.value!!.authFormProgress)
        assertEquals(AuthOutcome.Idle, model.currentStatus)
        assertFalse(users.isLoggedIn())
    }
}
