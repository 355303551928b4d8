/*
 * Backs a registration or profile-edit form. update merges edits into formStateFlow, password and
 * photoStream, then publishes a Ready or Idle item plus filtered errors to registrationState.
 * submit reruns validateForm, and only on Valid it sends a profile update for an existing user
 * (positive id) or a new registration. handleSubmitResult then turns the result into one form item
 * and an AuthOutcome. currentForm is a snapshot of the user taken once, and every change check
 * compares against it.
 */
package app.auth2

import android.net.Uri
import androidx.lifecycle.ViewModel
import app.api.RemoteDataSource
import auth.RegisterUser
import com.cytavio.api.cytavio.entities.ApiDataResult
import com.cytavio.api.cytavio.entities.ApiError
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import app.model.User
import app.auth4.UserManager
import app.settings.interactor.PostUserUpdateInteractor
import java.io.InputStream

class RegistrationViewModel(
    private val useCase: UserManager,
    private val profileRepo: PostUserUpdateInteractor,
    api: RemoteDataSource,
) : ViewModel() {

    val registrationState =
        MutableStateFlow(AuthFormState(listOf(AuthFormItem.Idle)))
    val registrationStatus = MutableStateFlow<AuthOutcome>(AuthOutcome.Idle)

    // Pairs the form state with the current registration status.
    private val emailChecker = registrationState.combine(registrationStatus) { state, status ->
        state to status
    }

    private val emailChangedFlow: Flow<Boolean> by lazy { EmailChangedFlow(formStateFlow) }
    /**
     * Lazily seeded from currentForm, so its first access also fixes the snapshot the form is
     * compared with.
     */
    val formStateFlow: MutableStateFlow<User> by lazy { MutableStateFlow(currentForm) }
    private val password = MutableStateFlow<String>("")
    private val photoStream = MutableStateFlow<InputStream?>(null)

    /**
     * Read from userState only once, so later changes to that state never reach this form.
     */
    val currentForm: User by lazy { useCase.userState.value }

    private val client = RegisterUser(api)

    override fun onCleared() {
        client.cancelAll()
    }

    fun update(
        firstName: String? = null,
        secondName: String? = null,
        nickname: String? = null,
        email: String? = null,
        newPassword: String? = null,
        photo: InputStream? = null,
        clearPhoto: Boolean = false,
    ) {
        // A null argument keeps the current value, so callers pass only what changed.
        val currentResults = registrationState
        val ph = photoStream
        val pa = password
        val cs = formStateFlow
        val current = formStateFlow.value
        cs.value = current.copy(
            firstName = firstName ?: current.firstName,
            secondName = secondName ?: current.secondName,
            nickname = nickname ?: current.nickname,
            email = email ?: current.email,
            image = if (clearPhoto) null else current.image
        )
        pa.value = newPassword ?: pa.value
        // clearPhoto wins over a passed photo; otherwise a null photo keeps the previous stream.
        ph.value = if (clearPhoto) null else photo ?: ph.value
        val newForm = cs.value
        // Ready needs first name, surname and e-mail filled, a password unless the user already
        // exists, and some change. For example, an existing user who edited nothing, chose no
        // photo and typed no password stays Idle. Typing a new password alone makes that user
        // Ready.
        val validForm = !newForm.firstName.isBlank() &&
                !newForm.secondName.isBlank() &&
                !newForm.email.isBlank() &&
                (pa.value.isNotEmpty() || currentForm.id > 0) &&
                (newForm != currentForm || ph.value != null || currentForm.id > 0 && pa.value.isNotEmpty())
        val authFormStateItems = listOf(
            if (validForm) {
                AuthFormItem.Ready
            } else {
                AuthFormItem.Idle
            }
        )
        // Errors are hidden for fields that are unchanged, empty or being edited right now.
        val formErrorItems = validateForm().filter { item ->
            (item !is AuthFormItem.WrongName || newForm.firstName != currentForm.firstName && firstName == null && newForm.firstName.isNotEmpty()) &&
                    (item !is AuthFormItem.WrongSurname || newForm.secondName != currentForm.secondName && secondName == null && newForm.secondName.isNotEmpty()) &&
                    (item !is AuthFormItem.WrongNickname || newForm.nickname != currentForm.nickname && nickname == null && newForm.nickname.isNotEmpty()) &&
                    (item !is AuthFormItem.WrongEmail || newForm.email != currentForm.email && email == null && newForm.email.isNotEmpty()) &&
                    (item !is AuthFormItem.WrongPassword || pa.value.isNotEmpty() && newPassword == null)
        }
        // The Ready/Idle item always comes first. With the filter above, update(email = "a")
        // leaves WrongEmail out while the e-mail is being typed. A later update(firstName = "Jo")
        // adds it if "a" still fails the pattern.
        val newItems = authFormStateItems + formErrorItems
        if (currentResults.value.authFormProgress != newItems) {
            currentResults.value = AuthFormState(newItems)
        }
    }

    /**
     * Replaces the whole form state with one item. 106 gives WrongEmail, 107 gives WrongPassword,
     * and other codes or exceptions give GenericError. The status flow is set inside each branch
     * before the item is built.
     */
    private fun handleSubmitResult(result: ApiDataResult<*>) {
        val statusLive = registrationStatus
        registrationState.value = AuthFormState(
            listOf(
                try {
                    result.getOrThrow()
                    statusLive.value = AuthOutcome.Success
                    AuthFormItem.Valid
                } catch (e: ApiError) {
                    statusLive.value = AuthOutcome.Error(e.resultMessage)
                    when (e.resultCode) {
                        106 -> {
                            AuthFormItem.WrongEmail(e.resultMessage)
                        }

                        107 -> {
                            AuthFormItem.WrongPassword(e.resultMessage)
                        }

                        else -> {
                            AuthFormItem.GenericError(e.resultMessage)
                        }
                    }
                } catch (e: Throwable) {
                    statusLive.value = AuthOutcome.Error(e.message)
                    AuthFormItem.GenericError(e.message)
                }
            )
        )
    }

    /**
     * Shows every validation error at once, without update's filter. Nothing is sent unless the
     * list is exactly [Valid].
     */
    suspend fun submit() {
        val validationResult = validateForm()
        registrationState.value = AuthFormState(validationResult)
        if (AuthFormItem.Valid in validationResult) {
            // Set before the request and always replaced by handleSubmitResult afterwards.
            registrationStatus.value = AuthOutcome.Cancelled

            // An existing user updates the profile, otherwise a new account is registered.
            val uid = currentForm.id
            val ph = photoStream
            val pa = password
            val cs = formStateFlow.value
            // For an existing user, only fields that differ from the snapshot are sent, and the
            // rest go as null. An empty password also goes as null. The boolean asks to drop the
            // image when it changed and the new one has no uri or Uri.EMPTY, e.g. after clearPhoto
            // made it null.
            val result = if (uid > 0) {
                profileRepo.executeUnsafeSuspend(
                    cs.isPrivate.takeIf { it != currentForm.isPrivate },
                    cs.firstName.takeIf { it != currentForm.firstName },
                    cs.secondName.takeIf { it != currentForm.secondName },
                    cs.nickname.takeIf { it != currentForm.nickname },
                    cs.email.takeIf { it != currentForm.email },
                    pa.value.takeIf { uid <= 0 || it.isNotEmpty() },
                    cs.image != currentForm.image && (cs.image?.uri() ?: Uri.EMPTY) == Uri.EMPTY,
                    ph.value
                )
            } else {
                // A new account sends names, e-mail, password and the optional photo, but no
                // nickname.
                client.executeUnsafeSuspend(
                    cs.firstName, cs.secondName, cs.email, pa.value, ph.value
                )
            }
            handleSubmitResult(result)
        }
    }

    /**
     * Yields the errors found, or a single Valid when there are none. The nickname is checked only
     * when entered.
     */
    private fun validateForm(): ArrayList<AuthFormItem> = arrayListOf<AuthFormItem>().apply {
        val name = formStateFlow.value.firstName
        if (!ValidationPatterns.NAME_REGEX.matches(name)) {
            add(AuthFormItem.WrongName())
        }
        val surname = formStateFlow.value.secondName
        if (!ValidationPatterns.NAME_REGEX.matches(surname)) {
            add(AuthFormItem.WrongSurname())
        }
        val nickname = formStateFlow.value.nickname
        if (nickname.isNotEmpty()) {
            if (!ValidationPatterns.LOGIN_REGEX.matches(nickname)) {
                add(AuthFormItem.WrongNickname())
            }
        }
        val email = formStateFlow.value.email
        if (!ValidationPatterns.EMAIL_REGEX.matches(email)) {
            add(AuthFormItem.WrongEmail())
        }
        val pass = password.value
        // The password may stay empty only for an existing user (id > 0), and submit then sends
        // null for it.
        if (!ValidationPatterns.PASSWORD_REGEX.matches(pass) && (currentForm.id <= 0 || pass.isNotEmpty())) {
            add(AuthFormItem.WrongPassword())
        }
        if (isEmpty()) {
            add(AuthFormItem.Valid)
        }
    }

    // Emits whether the edited e-mail differs from the current one.
    private inner class EmailChangedFlow(private val flow: Flow<User>) : Flow<Boolean> {

        /**
         * Each collector starts its own collection of the wrapped flow and gets one Boolean per
         * User.
         */
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            flow.collect(EmailChangedCollector(collector))
        }

        private inner class EmailChangedCollector(private val collector: FlowCollector<Boolean>) :
            FlowCollector<User> {

            override suspend fun emit(value: User) {
                // Emits true once the e-mail differs from the snapshot, and false again if edited
                // back.
                collector.emit(value.email != currentForm.email)
            }
        }
    }
}
