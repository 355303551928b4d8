/*
 * Lays out a feedback form: a single-line email field above a multi-line feedback field. Both
 * fields write into the caller's data pair, where first is the email and second is the feedback
 * text. The email field edits the pair directly. The feedback field keeps its own saveable
 * TextFieldValue and copies only its text back. Each field's focus flag decides when its
 * placeholder hint shows, and a one-time effect picks which field starts focused. A bottom spacer
 * follows the keyboard height so the feedback area shrinks above it.
 */
package app.editprofile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cytavio.kinoriumapp.R
import widgets.SettingsDivider
import kotlinx.coroutines.launch
import app.theme.hintTextColor
import app.theme.itemBackground
import app.auth2.ValidationPatterns

/**
 * data.value.second seeds the feedback field only on first composition. Later outside writes to
 * second do not reach that field, because it reads its own saved feedbackValue.
 */
@Composable
fun FeedbackScreen(
    data: MutableState<Pair<String, String>>, //email to feedback
    onButtonStateChanged: (Boolean) -> Unit
)
{
    // True while the email field is focused; only the email hint's alpha reads it.
    val isButtonReadyName = remember { mutableStateOf(false) }
    // True while the feedback field is focused; only the feedback hint's alpha reads it.
    val isButtonReadyDesc = remember { mutableStateOf(false) }
    // Called on every recomposition, so the caller hears it again after each keystroke. Readiness
    // depends only on the email: "  " gives false, and the feedback text plays no part.
    onButtonStateChanged(data.value.first.isNotBlank())
    // Remembered so the effect and both keyboard actions target the same two focus nodes across
    // recompositions.
    val (emailFocusRequester, feedbackFocusRequester) = remember { FocusRequester.createRefs() }
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    val scope = rememberCoroutineScope()
    // Saved with TextFieldValue.Saver, so the text and cursor survive a configuration change.
    // onTextLayout needs the selection kept here.
    var feedbackValue by rememberSaveable(stateSaver = TextFieldValue.Saver) {
        mutableStateOf(TextFieldValue(data.value.second))
    }
    // Keyed on Unit, so this runs once on entering composition. An email failing EMAIL_REGEX takes
    // focus; a valid email with blank feedback sends focus to the feedback field; if both are
    // filled, nothing is focused.
    LaunchedEffect(Unit)
    {
        if(!ValidationPatterns.EMAIL_REGEX.matches(data.value.first)) emailFocusRequester.requestFocus()
        else if (data.value.second.isBlank()) feedbackFocusRequester.requestFocus()
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.itemBackground)
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(15.dp)
                .clickable { emailFocusRequester.requestFocus() }
        ) {
            // Hidden with alpha rather than removed, so the box keeps its height. It shows only
            // while the field is unfocused and the email is empty.
            Text(
                text = stringResource(R.string.login_input_email),
                modifier = Modifier.alpha(
                    if (!isButtonReadyName.value && data.value.first.isEmpty()) 1f else 0f
                ),
                color = MaterialTheme.colorScheme.hintTextColor,
                style = MaterialTheme.typography.bodyLarge
            )
            BasicTextField(
                value = data.value.first,
                onValueChange = { data.value = data.value.copy(first = it) },
                modifier = Modifier
                    .fillMaxWidth()
                    .onFocusChanged { isButtonReadyName.value = it.isFocused }
                    .focusRequester(emailFocusRequester),
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 17.sp,
                    letterSpacing = 0.sp
                ),
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { feedbackFocusRequester.requestFocus() }),
                singleLine = true,
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
            )
        }
        Row {
            SettingsDivider()
        }
        // weight(1f) gives this box all the height left between the email row and the keyboard
        // spacer.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        ) {
            val keyboardController = LocalSoftwareKeyboardController.current
            Text(
                text = stringResource(R.string.feedback_placeholder),
                modifier = Modifier
                    .alpha(if (isButtonReadyDesc.value || data.value.second.isNotEmpty()) 0f else 1f)
                    .padding(15.dp),
                color = MaterialTheme.colorScheme.hintTextColor,
                style = MaterialTheme.typography.bodyLarge
            )
            // On each layout pass, onTextLayout finds the cursor rectangle at selection.end and
            // scrolls it into view. launch is needed because bringIntoView suspends.
            BasicTextField(
                value = feedbackValue,
                onValueChange = {
                    feedbackValue = it
                    data.value = data.value.copy(second = it.text)
                },
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(15.dp)
                    .focusRequester(feedbackFocusRequester)
                    .onFocusChanged { isButtonReadyDesc.value = it.isFocused }
                    .bringIntoViewRequester(bringIntoViewRequester),
                textStyle = MaterialTheme.typography.bodyLarge.copy(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 17.sp,
                    letterSpacing = 0.sp
                ),
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
                onTextLayout = { layoutResult ->
                    // keep the cursor visible while typing
                    val cursorRect = layoutResult.getCursorRect(feedbackValue.selection.end)
                    scope.launch { bringIntoViewRequester.bringIntoView(cursorRect) }
                },
                cursorBrush = SolidColor(MaterialTheme.colorScheme.primary)
            )
        }
        // Room for the keyboard, less the part already covered by the bottom navigation bar
        val bottomNavigationHeight = with(LocalDensity.current) {
            // getDimension returns pixels as a float; toInt truncates them before density turns
            // them into dp.
            LocalResources.current.getDimension(R.dimen.design_bottom_navigation_height).toInt().toDp()
        }
        val imeHeight = with(LocalDensity.current) { WindowInsets.ime.getBottom(this).toDp() }
        // For example, a 300dp keyboard over a 56dp navigation bar leaves a 244dp spacer, which
        // pushes the weighted feedback box up by that much.
        Spacer(modifier = Modifier.height(imeHeight - bottomNavigationHeight))
    }
}
