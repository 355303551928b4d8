/*
 * The password field's eye icon picks its drawable from the shared visibility flag, reading it
 * during composition so the icon is redrawn whenever the flag flips; it only shows the state,
 * never changes it, and is described by the password field's label.
 */
package app.editprofile

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cytavio.kinoriumapp.R

@Composable
fun PasswordVisibilityIcon(visible: MutableState<Boolean>) {
            val isVisible = visible.value
            val iconRes = if (isVisible) R.drawable.ic_password_visible else R.drawable.ic_password_invisible

            Icon(painterResource(iconRes),
                    stringResource(R.string.registration_input_password), Modifier,
                    colorResource(R.color.white90))
}
