package app.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The separator between a season's regular episodes and its specials: a full-width bar drawn by
 * [modifier] (its height and colour).
 */
@Composable
fun SpecialsItem(modifier: Modifier = Modifier) {
    Box(modifier.fillMaxWidth())
}
