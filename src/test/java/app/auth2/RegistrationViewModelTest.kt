package app.auth2

import app.auth4.UserManager
import app.di.ServiceLocator
import app.testing.WithStandInServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * Registration through RegistrationViewModel (resolved from the Koin App starts) against the
 * stand-in server: the form's rules first, then the request.
 */
@RunWith(RobolectricTestRunner::class)
class RegistrationViewModelTest : WithStandInServer() {

    private fun model() = GlobalContext.get().get<RegistrationViewModel>()

    @Test
    fun aNewUserRegisters() = runBlocking {
        val model = model()
        model.update(firstName = "Bea", secondName = "Lund", email = "bea@example.org", newPassword = "beapass42")
        model.submit()
        // The form state's single item tells the outcome, and the new account signs in.
        assertEquals(listOf(AuthFormItem.Valid), formState(model).authFormProgress)
        assertEquals("bea@example.org", ServiceLocator.get(UserManager::class.java).login("bea@example.org", "beapass42").getOrThrow().email)
    }

    @Test
    fun fieldErrorsStopTheRequestAndServerErrorsComeBackAsGenericErrors() = runBlocking {
        val model = model()
        model.update(firstName = "Bea", secondName = "Lund", email = "not-an-address", newPassword = "short")
        model.submit()
        assertEquals(listOf(AuthFormItem.WrongEmail(), AuthFormItem.WrongPassword()), formState(model).authFormProgress)

        // alice's address is taken: the server's answer is shown as a generic error.
        model.update(email = "alice@example.org", newPassword = "alicepass42")
        model.submit()
        assertEquals(listOf(AuthFormItem.GenericError("This e-mail is already registered")), formState(model).authFormProgress)
    }

    @Test
    fun theFormIsReadyOnlyWithNamesEmailAndPasswordAndHidesErrorsOfTheFieldBeingTyped() {
        val model = model()
        model.update(firstName = "Bea", secondName = "Lund", email = "bea@example.org")
        // A new user has no password yet.
        assertEquals(listOf(AuthFormItem.Idle), formState(model).authFormProgress)
        model.update(newPassword = "x")
        // The password is too short, but its error waits until another field is edited.
        assertEquals(listOf(AuthFormItem.Ready), formState(model).authFormProgress)
        model.update(nickname = "bea")
        assertEquals(listOf(AuthFormItem.Ready, AuthFormItem.WrongPassword()), formState(model).authFormProgress)
    }

    private fun formState(model: RegistrationViewModel): AuthFormState {
        val field = RegistrationViewModel::class.java.getDeclaredField("registrationState").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return (field.get(model) as kotlinx.coroutines.flow.MutableStateFlow<AuthFormState>).value
    }
}
