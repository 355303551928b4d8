/*
 * Draws the profile edit page: a full-screen background of the user's photo over a gradient,
 * dimmed while the form has errors, and over it a centred column with the round avatar, then the
 * name, surname, nickname, email and password fields, their error texts and the submit button. The
 * page keeps no state of its own. The user being edited and the password live in the caller's
 * MutableStates, which are handed to the field handlers; the surname and nickname handlers copy
 * each new value into the user. formState decides which error texts show and what the button is
 * given as ready. Photo picking is the caller's onPhotoClick, and submitting is onSubmit, launched
 * in the given scope.
 */
package app.editprofile

import android.content.Context
import android.graphics.LightingColorFilter
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.auth2.AuthFormState
import app.extension.nonInteractiveClickable
import app.model.User
import app.theme.gradientEnd
import app.theme.gradientStart
import app.ui.screens.OverlayButton
import app.ui.screens.SearchField
import app.ui3.ColorFilterPostprocessor
import app.ui3.CompositePostprocessor
import app.ui3.ProcessorPostprocessor
import app.ui3.RoundPostprocessor
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.transformations
import com.cytavio.kinoriumapp.R
import com.facebook.imagepipeline.postprocessors.RoundAsCirclePostprocessor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun ProfileEditPageContent(
    user: User,
    formState: AuthFormState,
    isLoading: Boolean,
    userState: MutableState<User>,
    passwordState: MutableState<String>,
    showBottomSheet: MutableState<Boolean>,
    photoState: Uri,
    borderWidth: Float,
    photoColor: Color,
    onNameChange: (String) -> Unit,
    onSurnameChange: (String) -> Unit,
    onNicknameChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onPasswordChange: (String) -> Unit,
    onPhotoClick: () -> Unit,
    onSubmit: () -> Unit,
    scope: CoroutineScope,
    context: Context,
) {
    // The parameters are taken into locals under other names. photoSize holds borderWidth and
    // lastUpdateTime holds photoColor, and both go only to DashedBorderDrawer.
    // passwordVisibleState holds showBottomSheet and drives the password masking and the trailing
    // icon.
    val onDoneClick = onSubmit
    val avatarUri = photoState
    val isUpdating = isLoading
    val profile = user
    val photoSize = borderWidth
    val lastUpdateTime = photoColor
    val imageProvider = onPhotoClick
    val profileState = userState
    val passwordVisibleState = showBottomSheet

    val fillModifier = Modifier.fillMaxSize()

    // outer box node
    val boxAlignment = Alignment.TopStart
    // One Box stacks two layers, the background image first and then the column drawn over it.
    // boxAlignment, TopStart, also places the background image and the avatar at the start of its
    // full-width row.
    Box(modifier = fillModifier, contentAlignment = boxAlignment) {
        val request = ImageRequest.Builder(context)
            .data(avatarUri)
        // The background's transformations are a CompositePostprocessor of this
        // ProcessorPostprocessor and, only while formState.hasErrors holds, a dimming
        // ColorFilterPostprocessor; otherwise the composite gets null in that place.
        val postprocessor = ProcessorPostprocessor()

        var postprocessor4: ColorFilterPostprocessor? = null
        val hasErrors = formState.hasErrors
        val wrongPass = formState.wrongPassword
        val wrongEmail = formState.wrongEmail
        val wrongSurname = formState.wrongSurname
        val wrongN = formState.wrongName

        // darkens the background image
        if (hasErrors) {
            // LightingColorFilter multiplies each colour channel by 0x7F/0xFF, about one half, and
            // adds 0, so a channel of 200 comes out near 100.
            val dimFilter = LightingColorFilter(0xFF7F7F7F.toInt(), 0x00000000)
            postprocessor4 = ColorFilterPostprocessor(dimFilter)
        }
        val postproc = CompositePostprocessor(postprocessor, postprocessor4)

        request.transformations(listOf(postproc))
        val backgroundRequest = request.build()
        // Modifier.background paints the gradient behind the image, and placeholder and error are
        // transparent painters, so only the gradient shows while the photo loads or when it fails.
        val colors = listOf(MaterialTheme.colors.gradientStart, MaterialTheme.colors.gradientEnd)
        val gradient = Brush.linearGradient(colors)

        val modifier2 = Modifier.background(gradient).then(fillModifier)
        val color4 = ColorPainter(colorResource(R.color.transparent))
        val color5 = ColorPainter(colorResource(R.color.transparent))
        AsyncImage(
            model = backgroundRequest,
            contentDescription = null,
            modifier = modifier2,
            placeholder = color4,
            error = color5,
            alignment = boxAlignment,
            contentScale = ContentScale.Crop,
        )

        // column with the avatar and the form fields
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // avatar box
            val modifier3 = Modifier.fillMaxWidth(1.0f)
            Box(modifier = modifier3, contentAlignment = boxAlignment) {
                // The avatar loads avatarUri again as its own request, rounded to a circle, and
                // ic_add_photo stands in while it loads and when it fails.
                val roundPostproc = RoundAsCirclePostprocessor()
                val roundProc = RoundPostprocessor(roundPostproc)
                val roundedFrame = ImageRequest.Builder(context)
                    .data(avatarUri)
                    .transformations(listOf(roundProc))
                    .build()
                val screenName = profile.screenName
                val placeholder = painterResource(R.drawable.ic_add_photo)
                val errorImage = painterResource(R.drawable.ic_add_photo)
                val constrained = Modifier.size(100.dp)
                val sz = photoSize
                val timePx = lastUpdateTime

                // The drawer is remembered on borderWidth, context and photoColor, so a new one is
                // made only when one of them changes; drawBehind paints it under the 100 dp
                // avatar.
                val drawer = remember(sz, context, timePx) { DashedBorderDrawer(sz, context, timePx) }
                val withBorder = constrained.drawBehind(drawer)

                val notUpdating = !isUpdating
                // The handler is rebuilt when scope or onPhotoClick changes. A tap calls
                // onPhotoClick directly, with no coroutine, and it is wired through
                // nonInteractiveClickable together with !isUpdating.
                val clickHandler = remember(scope, imageProvider) { { imageProvider() } }
                val interactive = withBorder.nonInteractiveClickable(notUpdating, clickHandler)

                AsyncImage(
                    model = roundedFrame,
                    contentDescription = screenName,
                    modifier = interactive,
                    placeholder = placeholder,
                    error = errorImage,
                )
            }
            val firstName = profileState.value.firstName
            val nameError = wrongN != null

            // On gaining focus the name callback gets the current first name. The name is read
            // from profileState when focus changes, not when the lambda was remembered, so keying
            // it on onNameChange alone does not leave it holding an old value.
            val nameForwarder = remember(onNameChange) {
                { it: androidx.compose.ui.focus.FocusState ->
                    if (it.isFocused) onNameChange(profileState.value.firstName)
                }
            }
            val nameMod = Modifier.onFocusChanged(nameForwarder)

            // Name, email and password hand their value changes to classes built on the state and
            // the callback, while surname and nickname use the inline lambdas below.
            val nameValHandler = remember(onNameChange) { ProfileFieldUpdater(profileState, onNameChange) }

            SearchField(
                firstName, nameValHandler,
                R.string.registration_input_name, nameMod,
                isError = nameError
            )

            // The message appears only while formState.wrongName is set. Its width is
            // TextFieldDefaults.MinWidth, the Material text field's minimum width, and the column
            // centres it.
            if (wrongN != null) {
                val errMsg = stringResource(R.string.error_registration_invalid_name)

                val fontSize = 12.sp
                val color6 = colorResource(R.color.redStatusColor)
                val errMod = Modifier.width(TextFieldDefaults.MinWidth)
                val withPad = errMod.padding(top = 8.dp)

                Text(errMsg, withPad, color6, fontSize)
            }

            val secondName = profileState.value.secondName
            val surnameError = wrongSurname != null
            val surnameClick = remember(onSurnameChange) { ValidatedTextHandler(profileState, onSurnameChange) }
            val surnameMod = Modifier.onFocusChanged(surnameClick)

            // The edited user is copied with the new surname before onSurnameChange runs, so a
            // callback that reads profileState already sees the new text. For example, typing "Li"
            // stores secondName "Li" and then passes "Li" on.
            val surnameValHandler = remember(onSurnameChange) {
                { it: String ->
                    profileState.value = profileState.value.copy(secondName = it)
                    onSurnameChange(it)
                }
            }

            SearchField(
                secondName, surnameValHandler,
                R.string.registration_input_surname, surnameMod,
                isError = surnameError
            )

            if (wrongSurname != null) {
                val msg = stringResource(R.string.error_registration_invalid_surname)
                val sz2 = 12.sp
                val col = colorResource(R.color.redStatusColor)
                val m2 = Modifier.width(TextFieldDefaults.MinWidth)
                val pad2 = m2.padding(top = 8.dp)

                Text(msg, pad2, col, sz2)
            }

            val nickname = profileState.value.nickname

            // This follows the same order as the surname: the nickname is written into a copy of
            // the user, then onNicknameChange runs. This lambda is the field's value handler and
            // ValueForwarder is its focus handler.
            val clickHandler2 = remember(onNicknameChange) {
                { it: String ->
                    profileState.value = profileState.value.copy(nickname = it)
                    onNicknameChange(it)
                }
            }
            val clickCb = clickHandler2

            val nickValHandler = remember(onNicknameChange) { ValueForwarder(profileState, onNicknameChange) }

            val nickMod = Modifier.onFocusChanged(nickValHandler)
            // No isError is passed here, so only the text under the field reports
            // formState.wrongNickname.
            SearchField(nickname, clickCb, R.string.registration_input_nickname, nickMod)
            if (formState.wrongNickname != null) {
                val msg = stringResource(R.string.error_registration_invalid_nickname)
                val sz3 = 12.sp
                val col2 = colorResource(R.color.redStatusColor)
                val m3 = Modifier.width(TextFieldDefaults.MinWidth)
                val pad3 = m3.padding(top = 8.dp)

                Text(msg, pad3, col2, sz3)
            }

            val emailVal = profileState.value.email
            val emailError = wrongEmail != null
            // The email field asks for the e-mail keyboard. Focus changes go to ClickForwarder and
            // value changes to EmailChangeHandler, both built on profileState and onEmailChange.
            val emailConfig = KeyboardOptions(keyboardType = KeyboardType.Email)

            val emailClickHandler = remember(onEmailChange) { ClickForwarder(profileState, onEmailChange) }
            val emailMod = Modifier.onFocusChanged(emailClickHandler)

            val emailValHandler = remember(onEmailChange) { EmailChangeHandler(profileState, onEmailChange) }
            SearchField(
                emailVal, emailValHandler,
                R.string.registration_input_email, emailMod,
                keyboardOptions = emailConfig, isError = emailError
            )
            // This reads formState.wrongEmail directly, the same value as the wrongEmail local
            // that sets the field's error flag.
            if (formState.wrongEmail != null) {
                val errMsg = stringResource(R.string.error_registration_invalid_email)
                val sz4 = 12.sp
                val col3 = colorResource(R.color.redStatusColor)
                val m4 = Modifier.width(TextFieldDefaults.MinWidth)
                val pad4 = m4.padding(top = 8.dp)

                Text(errMsg, pad4, col3, sz4)
            }

            val passVal = passwordState.value
            // When passwordVisibleState is true the text is masked with
            // PasswordVisualTransformation; when it is false the text is shown as typed.
            val pwSize = if (passwordVisibleState.value) PasswordVisualTransformation() else
                VisualTransformation.None
            // The field uses a password keyboard whose IME key is Done, and it gets no keyboard
            // actions here.
            val pwConfig = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)

            val prevWrongPass = wrongPass != null
            // As with the name field, gaining focus sends the current password, read from
            // passwordState at that moment, to onPasswordChange.
            val passClick = remember(onPasswordChange) {
                { it: androidx.compose.ui.focus.FocusState ->
                    if (it.isFocused) onPasswordChange(passwordState.value)
                }
            }
            val passMod = Modifier.onFocusChanged(passClick)

            val passValHandler = remember(onPasswordChange) { StringStateHandler(passwordState, onPasswordChange) }

            // The trailing icon is built from the password and the visibility flag, then invoked
            // with the field's trailing-icon scope as its argument.
            val trailingIcon = PlainTextFieldContent(passwordState, passwordVisibleState)

            SearchField(
                passVal, passValHandler,
                R.string.registration_my_profile_input_password, passMod,
                trailingIcon = { trailingIcon(this) }, keyboardOptions = pwConfig, isError = prevWrongPass,
                visualTransformation = pwSize
            )

            // password hint, shown in red when the password is rejected
            val pwErrMsg = stringResource(R.string.error_registration_invalid_password)
            val pwErrSize = 12.sp
            val pwErrCol = colorResource(if (wrongPass != null) R.color.redStatusColor else R.color.white50)
            val pwErrMod = Modifier.width(TextFieldDefaults.MinWidth)
            val pwErrPad = pwErrMod.padding(top = 8.dp)

            // The other fields' messages exist only while their error is set, but this text is
            // drawn every time; only its colour follows wrongPass.
            Text(pwErrMsg, pwErrPad, pwErrCol, pwErrSize)

            val spacer1 = Modifier.height(25.dp)
            Spacer(spacer1)

            // A tap launches onSubmit in the caller's scope, so the submit may suspend. The
            // trailing Unit makes the lambda return Unit instead of the launched Job.
            val submitClick = remember(scope, onDoneClick) { { scope.launch { onDoneClick() }; Unit } }

            val isHasReady = formState.hasReady
            // The label switches to the updating text while isLoading is true, and
            // formState.hasReady is passed to the button beside it.
            val labelRes = if (isUpdating) R.string.login_updating_data else
                R.string.registration_button_done

            OverlayButton(submitClick, isHasReady, labelRes)

            // A fraction of the height, 0.3, is left empty under the button rather than a fixed
            // size.
            val spacer2 = Modifier.fillMaxHeight(0.3f)
            Spacer(spacer2)

        }
    }
}
