package app.ui.screens

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.width
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.cytavio.kinoriumapp.R

/**
 * The one-line field of an import page where the user enters the address (or login) of the
 * profile to import; the hint names the service.
 */
@Composable
fun ProfileUrlField(
    value: String,
    onValueChange: (String) -> Unit,
    @StringRes hintRes: Int,
    isError: Boolean,
) {
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.width(TextFieldDefaults.MinWidth),
        placeholder = { Text(stringResource(hintRes), color = colorResource(R.color.white50)) },
        isError = isError,
        singleLine = true,
    )
}
