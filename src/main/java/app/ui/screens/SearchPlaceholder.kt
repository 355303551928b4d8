package app.ui.screens

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import app.theme.iconColor
import com.cytavio.kinoriumapp.R

/**
 * The search icon at the start of the user search bar, drawn at 0.8 of its size.
 */
@Composable
fun SearchPlaceholder() {
    Icon(
        painterResource(R.drawable.ic_search),
        null,
        Modifier.scale(0.8f),
        tint = MaterialTheme.colorScheme.iconColor(),
    )
}
