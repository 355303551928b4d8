package app.movie.ui

import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.navigation.PersonDialogAction
import app.navigation.PersonListFragmentAction
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.PersonListItem

/** One titled group of the cast: its people, and maybe a trailing "all" entry. */
data class CastSectionItem(val title: String, val items: List<Parcelable>)

/**
 * A tap on a cast entry: a person opens the person page, the trailing "all" entry opens the
 * movie's cast list. Without a nav controller nothing happens.
 */
class CastItemAction(
    private val navigator: NavController?,
    private val movieState: State<Movie>
) : (Parcelable) -> Unit {
    override fun invoke(item: Parcelable) {
        when (item) {
            is PersonListItem -> navigator?.navigate(PersonDialogAction(item))
            is FullCastSectionItem -> navigator?.navigate(
                PersonListFragmentAction(movieState.value.id, movieState.value.title)
            )
        }
    }
}

/**
 * The cast block: the actors as one scrolling row, then (unless collapsed) the rest of the cast
 * grouped by role. The title row toggles the collapsed state.
 */
@Composable
fun CastSection(
    collapse: MutableState<Boolean>,
    actors: CastSectionItem,
    castSections: List<CastSectionItem>,
    onActionItemClick: (Parcelable) -> Unit
) {
    // Only the trailing "all" entry means there is nobody to show.
    if (actors.items.none { it is PersonListItem } && castSections.isEmpty()) return
    Column(modifier = Modifier.fillMaxWidth().padding(vertical = 10.dp)) {
        Text(
            text = stringResource(R.string.cast_title),
            fontSize = 20.sp,
            modifier = Modifier
                .clickable { collapse.value = !collapse.value }
                .padding(horizontal = 20.dp, vertical = 5.dp)
        )
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(15.dp)
        ) {
            actors.items.forEach { CastEntry(it, onActionItemClick) }
        }
        if (!collapse.value) {
            castSections.forEach { section ->
                if (section.title.isNotEmpty()) {
                    Text(
                        text = section.title,
                        fontSize = 15.sp,
                        modifier = Modifier.padding(start = 20.dp, top = 10.dp)
                    )
                }
                Row(
                    modifier = Modifier.horizontalScroll(rememberScrollState()).padding(horizontal = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(15.dp)
                ) {
                    section.items.forEach { CastEntry(it, onActionItemClick) }
                }
            }
        }
    }
}

/** A person (name and role) or the trailing "all" entry (its title), clickable. */
@Composable
private fun CastEntry(item: Parcelable, onClick: (Parcelable) -> Unit) {
    Column(modifier = Modifier.width(100.dp).clickable { onClick(item) }.padding(vertical = 5.dp)) {
        when (item) {
            is PersonListItem -> {
                Text(text = item.name, fontSize = 14.sp)
                if (item.characterName.isNotEmpty()) Text(text = item.characterName, fontSize = 12.sp)
            }
            is FullCastSectionItem -> Text(text = item.title, fontSize = 14.sp)
        }
    }
}
