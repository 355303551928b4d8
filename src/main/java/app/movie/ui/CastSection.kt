package app.movie.ui

import android.os.Parcelable
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.navigation.PersonDialogAction
import app.navigation.PersonListFragmentAction
import app.extension.dpToPx
import app.ui3.RoundedImagePostprocessor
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
 * The cast block: its title, which toggles the collapsed state, over the rows of PersonGroupsContent
 * (the actors' section, then, unless collapsed, the sections of the rest of the cast by role).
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
    val context = LocalContext.current
    // One portrait shape for every card, 100 x 142 dp as the person rows' (PersonRowContent).
    val postprocessor = remember(context) { RoundedImagePostprocessor(dpToPx(100, context), dpToPx(142, context), 0.3125f) }
    Column(modifier = Modifier.fillMaxWidth().padding(top = 10.dp)) {
        Text(
            text = stringResource(R.string.cast_title),
            fontSize = 20.sp,
            modifier = Modifier
                .clickable { collapse.value = !collapse.value }
                .padding(horizontal = 20.dp, vertical = 5.dp)
        )
        PersonGroupsContent(actors, if (collapse.value) emptyList() else castSections, postprocessor, onActionItemClick)
    }
}

/**
 * The Kotlin of PersonGroupsContent.java: the actors' section and the role sections as rows 15 dp
 * apart, each a LazyRow of TagRowLambda; an empty list gives no row.
 */
@Composable
private fun PersonGroupsContent(
    groups: CastSectionItem,
    people: List<CastSectionItem>,
    state: RoundedImagePostprocessor,
    onClick: (Parcelable) -> Unit
) {
    val spacing = 15f
    val itemPadding = 4f
    Column(Modifier.padding(bottom = 20.dp), verticalArrangement = Arrangement.spacedBy(spacing.dp)) {
        listOf(listOf(groups), people).filter { it.isNotEmpty() }.forEach { row ->
            LazyRow(
                contentPadding = PaddingValues(horizontal = (20 - itemPadding).dp),
                horizontalArrangement = Arrangement.spacedBy((spacing - 2 * itemPadding).dp),
                verticalAlignment = Alignment.Top,
                content = remember(row, state, onClick) { TagRowLambda(row, itemPadding, state, onClick) }
            )
        }
    }
}

/** Content-type lookup of TagRowLambda's items; an index outside tags throws. */
class CastItemClick(private val tags: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        tags[index]
        return null
    }
}

/**
 * One section of a cast row: its title (if any) over its entries, each a PersonCastItem padded by
 * spacing dp; a tap hands the person, or the "all" entry, to onClick.
 */
class CastSectionContent(
    private val tags: List<Any?>,
    private val spacing: Float,
    private val tagStyle: RoundedImagePostprocessor,
    private val onClick: Function1<*, *>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val section = tags[index] as CastSectionItem
        Column {
            if (section.title.isNotEmpty()) {
                Text(text = section.title, fontSize = 15.sp, modifier = Modifier.padding(start = spacing.dp))
            }
            Row {
                section.items.forEach { item ->
                    PersonCastItem(item as? PersonListItem, item as? FullCastSectionItem, tagStyle, PaddingValues(spacing.dp), Modifier, 0.sp) {
                        (onClick as (Parcelable) -> Unit)(it ?: item)
                    }
                }
            }
        }
    }
}
