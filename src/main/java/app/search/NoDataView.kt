/*
 * Draws the placeholder shown in place of a list's content, in a column padded 30 dp at the sides
 * and 40 dp above and below, with the text centred so long titles wrap evenly.
 */
package app.search

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/**
 * An empty or failed list: an optional picture, a title and an optional subtitle, centred.
 */
@Composable
fun NoDataView(icon: Int?, title: Int, subtitle: Int? = null) {
    // spacedBy puts the 10 dp only between children that are drawn, so a null icon or subtitle
    // leaves no empty gap.
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 30.dp, vertical = 40.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // The picture is decorative, so its null description keeps screen readers on the title and
        // subtitle.
        icon?.let { Image(painterResource(it), contentDescription = null) }
        Text(stringResource(title), style = MaterialTheme.typography.h6, textAlign = TextAlign.Center)
        // The subtitle is set in body2, a smaller style than the h6 title.
        subtitle?.let { Text(stringResource(it), style = MaterialTheme.typography.body2, textAlign = TextAlign.Center) }
    }
}
