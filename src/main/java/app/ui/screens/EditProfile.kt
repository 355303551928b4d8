package app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.auth2.AuthOutcome
import app.auth2.RegistrationViewModel
import app.editprofile.EditProfileScreen
import app.model.User

/**
 * The edit-profile page of the settings navigation: the signed-in user's form, each change handed
 * to the view model, which checks the form and sends the changed fields on submit.
 */
@Composable
internal fun EditProfile(
    profileEditor: RegistrationViewModel,
    viewModel: User,
) {
    val formState by profileEditor.registrationState.collectAsState()
    val status by profileEditor.registrationStatus.collectAsState()
    EditProfileScreen(
        user = viewModel,
        formState = formState,
        // The status is Cancelled while the request runs.
        isLoading = status == AuthOutcome.Cancelled,
        // The first commit's references: the first name through update's first parameter, the
        // photo through update(photo=, clearPhoto=), Done through submit. A FunctionReferenceImpl
        // is a function to Any? in Kotlin, so its invoke is what the page gets.
        onNameUpdate = QueryUpdateRef(1, profileEditor, RegistrationViewModel::class.java, "update", UPDATE_SIGNATURE, 0)::invoke,
        onSurnameUpdate = { profileEditor.update(secondName = it) },
        onNicknameUpdate = { profileEditor.update(nickname = it) },
        onEmailUpdate = { profileEditor.update(email = it) },
        onPasswordUpdate = { profileEditor.update(newPassword = it) },
        onImageUpdate = ScreenStateContent(1, profileEditor, RegistrationViewModel::class.java, "update", UPDATE_SIGNATURE, 0)::invoke,
        onSubmit = SettingsLoadCoroutine(profileEditor),
    )
}

private const val UPDATE_SIGNATURE =
    "update(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/io/InputStream;Z)V"
