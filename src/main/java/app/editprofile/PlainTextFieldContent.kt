/*
 * Shows a trailing icon button only while the text is non-empty. Each click flips clearState,
 * which PasswordVisibilityIcon receives to decide what to show.
 */
package app.editprofile

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

class PlainTextFieldContent(private val textState: MutableState<String>, private val clearState: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: RowScope) {
        if (textState.value.isNotEmpty()) {
            // Remembered without keys, yet the lambda reads clearState when clicked, so it always
            // flips the current value.
            IconButton(onClick = remember { { clearState.value = !clearState.value } }) {
                PasswordVisibilityIcon(clearState)
            }
        }
    }
}
