package app.person

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.model.PersonSections
import app.theme.ThemeColors
import com.cytavio.kinoriumapp.preferences.Preferences
import icons.ArrowIcon

/** The rows a folded information block shows; the rest show once it is unfolded. */
private const val FOLDED_ROWS = 2

/**
 * The person's information block, the Kotlin of its compiled forms (PreferencesSection.java, the
 * restart lambda, and FilmographyList.java, the block's header): rows 15 dp apart, each row's items
 * side by side, a 12 sp label over its 15 sp value. The fold is kept in the preferences
 * (personInfoIsCollapsed, folded at first): folded, the block shows its first rows only. A block
 * with more rows than that has the accessory arrow at its top end, down while folded and up while
 * unfolded, and a tap on the block folds or unfolds it.
 */
@Composable
fun PersonInfoSection(preferences: Preferences, sections: PersonSections) {
    val folded = rememberPreferences(preferences.personInfoIsCollapsed)
    val foldable = sections.sections.size > FOLDED_ROWS
    val rows = if (foldable && folded.value) sections.sections.take(FOLDED_ROWS) else sections.sections
    PersonContent(isFolded = folded, header = {
        Box {
            val onToggle = remember(folded) { { folded.toggle() } }
            Column(
                Modifier.clickable(enabled = foldable, onClick = onToggle).padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                rows.forEach { row ->
                    Row {
                        row.forEach { item ->
                            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                                Text(item.label, color = ThemeColors.labelColor(MaterialTheme.colorScheme), fontSize = 12.sp)
                                Text(item.value, color = MaterialTheme.colorScheme.onBackground, fontSize = 15.sp)
                            }
                        }
                    }
                }
            }
            if (foldable) {
                Box(Modifier.align(Alignment.TopEnd).padding(5.dp)) {
                    ArrowIcon(if (folded.value) 90f else -90f, 16)
                }
            }
        }
    })
}
