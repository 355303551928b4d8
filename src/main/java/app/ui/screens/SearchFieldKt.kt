/*
 * Draws a single-line, transparent text field whose colors come from color resource ids and whose
 * text the caller owns. Edits, including the clear button's empty string, go out only through
 * onValueChange. Remembered focus state, together with a non-empty value, shows a clear button
 * ahead of any caller icon. Every IME action hides the software keyboard, and isError switches the
 * text, cursor and indicator to errorColor.
 */
package app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.VisualTransformation
import com.cytavio.kinoriumapp.R

/**
 * placeholder, placeholderColor, textColor and errorColor are resource ids handed to
 * stringResource and colorResource, so each must name an existing resource of that kind.
 */
@Composable
fun SearchField(
    value: String,
    onValueChange: (String) -> Unit,
    placeholder: Int,
    modifier: Modifier = Modifier,
    trailingIcon: (@Composable RowScope.() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
    isError: Boolean = false,
    placeholderColor: Int = R.color.white50,
    textColor: Int = R.color.white90,
    errorColor: Int = R.color.redStatusColor,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {
    // The controller can be null, in which case the safe call makes every IME action do nothing.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Kept across recompositions and written only by the onFocusChanged modifier below, so the
    // clear button follows focus.
    val isFocused = remember {
        mutableStateOf(false)
    }
    // Every IME action just hides the keyboard
    val hideKeyboard = remember<KeyboardActionScope.() -> Unit>(keyboardController) {
        { keyboardController?.hide() }
    }

    // The caller's modifier comes first and the focus listener is appended after it. With isError
    // = true the text style takes errorColor, otherwise textColor, so a default field draws its
    // text in white90. The indicator uses textColor when focused and placeholderColor when not.
    TextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier.then(Modifier.onFocusChanged { isFocused.value = it.isFocused }),
        readOnly = false,
        textStyle = LocalTextStyle.current.copy(color = colorResource(if (isError) errorColor else textColor)),
        placeholder = {
            Text(text = stringResource(placeholder), color = colorResource(placeholderColor))
        },
        trailingIcon = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // Clear button is shown only while the field is focused and not empty
                if (isFocused.value && value.isNotEmpty()) {
                    // Clearing only reports an empty string, so the field empties once the caller
                    // writes it back, and the button then disappears because value is empty.
                    IconButton(onClick = { onValueChange("") }) {
                        Icon(
                            imageVector = Icons.Default.Close,
                            contentDescription = null,
                            tint = colorResource(textColor)
                        )
                    }
                }
                // A null trailingIcon adds nothing, leaving only the clear button when it is
                // visible.
                trailingIcon?.invoke(this)
            }
        },
        isError = isError,
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = KeyboardActions(
                onDone = hideKeyboard,
                onGo = hideKeyboard,
                onNext = hideKeyboard,
                onPrevious = hideKeyboard,
                onSearch = hideKeyboard,
                onSend = hideKeyboard
        ),
        singleLine = true,
        colors = TextFieldDefaults.textFieldColors(
            textColor = colorResource(textColor),
            disabledTextColor = colorResource(textColor),
            backgroundColor = colorResource(R.color.transparent),
            cursorColor = colorResource(textColor),
            focusedIndicatorColor = colorResource(textColor),
            unfocusedIndicatorColor = colorResource(placeholderColor),
            errorCursorColor = colorResource(errorColor),
            errorIndicatorColor = colorResource(errorColor),
            errorLabelColor = colorResource(errorColor)
        )
    )
}
