package app.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cytavio.kinoriumapp.R

/**
 * The white back arrow of a page drawn over a picture or gradient.
 */
@Composable
fun BackIcon() {
    Icon(
        painterResource(R.drawable.ic_arrow_back),
        stringResource(R.string.back),
        tint = colorResource(R.color.white)
    )
}
