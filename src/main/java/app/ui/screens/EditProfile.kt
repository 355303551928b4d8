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
        onNameUpdate = { profileEditor.update(firstName = it) },
        onSurnameUpdate = { profileEditor.update(secondName = it) },
        onNicknameUpdate = { profileEditor.update(nickname = it) },
        onEmailUpdate = { profileEditor.update(email = it) },
        onPasswordUpdate = { profileEditor.update(newPassword = it) },
        onImageUpdate = { profileEditor.update(photo = it, clearPhoto = it == null) },
        onSubmit = profileEditor::submit,
    )
}
