package app.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.movie.ui.AwardListItem

/**
 * The movie page's awards row: its title (awards or nominations) and the totals, wins first and
 * then the nominations when they are not all wins ("2 • 5"). The whole row is clickable.
 */
@Composable
fun Awards(text: AwardListItem, onClick: () -> Unit) {
    val totals = listOf(text.totalWins, text.totalNominations).filter { it > 0 }.joinToString(" \u2022 ")
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .height(60.dp)
            .padding(horizontal = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = stringResource(text.titleRes), fontSize = 17.sp)
        Spacer(modifier = Modifier.weight(1f))
        Text(text = totals, fontSize = 15.sp)
    }
}
