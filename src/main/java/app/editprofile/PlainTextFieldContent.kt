package app.editprofile

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.t0_2

class PlainTextFieldContent(private val textState: MutableState<String>, private val clearState: MutableState<String>) {
    @Composable
    operator fun invoke(scope: i0.g3_2) {
        // The trailing button appears only while the field text is non-empty.
        if (textState.value.isNotEmpty()) {
            // remember has no keys. The handler keeps the first clearState for as long as this
            // stays in composition.
            IconButton(onClick = remember { t0_2(2, clearState) as () -> Unit }) {
                PasswordVisibilityIcon(clearState)
            }
        }
    }
}
