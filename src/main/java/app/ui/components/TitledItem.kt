package app.ui.components

import androidx.compose.foundation.Image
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
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * A 60.dp row of the movie page that leads to a list: an icon, the header, and the number of
 * entries at the end. The whole row is clickable.
 */
@Composable
fun TitledItem(header: String, leadIcon: Painter, count: Int, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .height(60.dp)
            .padding(start = 13.dp, end = 20.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(leadIcon, contentDescription = null, modifier = Modifier.padding(end = 10.dp))
        Text(text = header, fontSize = 17.sp)
        Spacer(modifier = Modifier.weight(1f))
        Text(text = count.toString(), fontSize = 15.sp)
    }
}
