package app.movie.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import app.ui3.RoundedImagePostprocessor
import com.cytavio.kinoriumapp.domain.entities.PersonListItem

/**
 * A person's card of a row (name and role), or, without a person, the row's trailing "all" entry
 * (its title). A tap hands the person, or null for the "all" entry, to onClick. The postprocessor
 * is the rows' shared portrait shape; the card draws no portrait.
 */
@Composable
fun PersonCastItem(
    person: PersonListItem?,
    section: FullCastSectionItem?,
    postprocessor: RoundedImagePostprocessor,
    contentPadding: PaddingValues,
    modifier: Modifier,
    textSize: TextUnit,
    onClick: (PersonListItem?) -> Unit,
) {
    val size = if (textSize.isSpecified && textSize.value > 0) textSize else 14.sp
    Column(modifier.clickable { onClick(person) }.padding(contentPadding)) {
        if (person != null) {
            Text(person.name, fontSize = size)
            if (person.characterName.isNotEmpty()) Text(person.characterName, fontSize = 12.sp)
        } else if (section != null) {
            Text(section.title, fontSize = size)
        }
    }
}
