package app.chip

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.primaryTextColor
import app.theme.secondaryBackground
import app.theme.secondaryTextColor
import com.cytavio.domain.entities.filter.NamedItem

/**
 * A filter value as a rounded chip: its name and a close mark; a tap calls onClick.
 */
@Composable
fun NamedItemChip(modifier: Modifier, item: NamedItem, onClick: () -> Unit) {
    Surface(
        modifier = modifier.clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        color = MaterialTheme.colors.secondaryBackground
    ) {
        Row(Modifier.padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(item.name.toString(), color = MaterialTheme.colors.primaryTextColor(), fontSize = 14.sp)
            Text("\u00D7", modifier = Modifier.padding(start = 6.dp), color = MaterialTheme.colors.secondaryTextColor(), fontSize = 16.sp)
        }
    }
}
