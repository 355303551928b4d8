/*
 * Full-screen note editor: a one-line title, a text field that fills the remaining height, and a
 * row with a cancel button and a send button. The typed text lives only in local Compose state. It
 * leaves the composable only through onSave, and the caller decides what closing or saving does.
 */
package app.presentation.edit

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.extension.roundedCorners
import app.theme.gradientEnd
import app.theme.gradientStart
import app.theme.panelBackground
import com.cytavio.kinoriumapp.R

@Composable
fun EditNoteComponent(initialText: String, onClose: () -> Unit, onSave: (String) -> Unit) {
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    // Starts the cursor after the existing text, so "Hi" puts it at position 2. Because remember
    // has no keys, a new initialText passed on recomposition does not reset what the user has
    // typed.
    val text =
        remember { mutableStateOf(TextFieldValue(text = initialText, selection = TextRange(initialText.length))) }

    // The Unit key makes this run once when the editor enters composition. Effects run after the
    // modifier chain below has attached focusRequester, so the request reaches the text field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Any blank initial text, including one made only of spaces, counts as a new note and gets the
    // add title.
    val title = (if (initialText.isBlank()) R.string.add_note else R.string.edit_note)

    Column(
        Modifier
            .background(MaterialTheme.colors.background)
            .fillMaxSize()
    ) {
        Text(
            stringResource(id = title),
            modifier = Modifier
                .roundedCorners(false, false, true)
                .background(MaterialTheme.colors.panelBackground)
                .fillMaxWidth()
                .padding(15.dp),
            color = MaterialTheme.colors.onBackground,
            fontSize = 17.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // weight(1f) gives the field all vertical space the header and button row leave, which
        // keeps the buttons at the bottom.
        BasicTextField(
            value = text.value,
            onValueChange = {
                text.value = it
            },
            modifier = Modifier
                .focusRequester(focusRequester)
                .weight(1f)
                .fillMaxWidth()
                .padding(15.dp),
            textStyle = MaterialTheme.typography.body1,
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
            cursorBrush = SolidColor(MaterialTheme.colors.primary)
        )

        Row {
            // Calls onClose directly and never reads the edited text, so changes are discarded
            // unless the caller keeps them.
            Button(
                onClick = onClose,
                modifier = Modifier
                    .roundedCorners(true, true)
                    .weight(1f),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = MaterialTheme.colors.panelBackground,
                    disabledBackgroundColor = MaterialTheme.colors.panelBackground
                ),
                contentPadding = PaddingValues(15.dp)
            ) {

            }
            // Passes the raw text without trimming. With initialText "abc", typing "abc " enables
            // the button, clearing to "   " disables it, and returning to "abc" disables it again.
            Button(
                onClick = { onSave(text.value.text) },
                modifier = Modifier
                    .roundedCorners(true)
                    .background(
                        Brush.linearGradient(
                            listOf(MaterialTheme.colors.gradientStart, MaterialTheme.colors.gradientEnd)
                        )
                    )
                    .weight(1f),
                enabled = text.value.text != initialText && text.value.text.isNotBlank(),
                elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp),
                shape = MaterialTheme.shapes.small,
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = colorResource(R.color.transparent),
                    contentColor = colorResource(R.color.white90),
                    disabledBackgroundColor = colorResource(R.color.transparent),
                    disabledContentColor = colorResource(R.color.white50)
                ),
                contentPadding = PaddingValues(15.dp)
            ) {
                Text(
                    fontSize = 16.sp,
                    text = stringResource(R.string.button_send),
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
