package app.person

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.layout.offset
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import movielist.TextFieldItemContent
import theme.primaryContainer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.model.Amplua
import app.model.PersonHeaderItem
import app.model.PersonMovieList
import app.model.PersonSections
import app.navigation.NewsFragmentAction
import app.movie.ui.AwardListItem
import app.ui.modifiers.dividers
import app.viewmodel.SortFilterViewModel
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import com.cytavio.kinoriumapp.preferences.Preferences
import java.text.DecimalFormat
import kotlinx.coroutines.launch

/** One label and its value in the person's information block. */
data class PersonInfoItem(val label: String, val value: String)

/** The person's best movies with the title that fits their types. */
data class PersonBestMovieList(val titleRes: Int, val movies: List<MovieListItem>)

/** Neighbouring movies of the filmography that share their first amplua. */
data class AmpluaGroup(val amplua: Amplua, val movies: List<MovieListItem>)

/**
 * The title of each amplua group and the list index where each group starts; positions holds one
 * entry more than titles, the last being the end of the final group.
 */
data class AmpluaIndex(val titles: List<String>, val positions: List<Int>)

/** Height in metres: always two decimals, 3.5 gives "3.50" and 0.5 gives ".50". */
val heightFormat: DecimalFormat by lazy { DecimalFormat("#.00") }

@Composable
fun rememberBooleanState(initial: Boolean): MutableState<Boolean> = rememberSaveable { mutableStateOf(initial) }

/**
 * Whether the page's header is still shown (the movie page's posterDisplayed): the list is at its
 * header and less of it has scrolled away than the header less the toolbar. False once the header
 * has scrolled under the toolbar, which then turns solid with the page's title.
 */
class ToolbarStateFlow(
    private val state: LazyListState,
    private val systemPadding: Int,
    private val headerHeight: State<Int>
) : () -> Boolean {
    override fun invoke(): Boolean =
        state.firstVisibleItemIndex == 0 &&
            state.firstVisibleItemScrollOffset <= headerHeight.value - systemPadding
}

/**
 * The person page's rows, in this order: the header, the information block, the best movies,
 * the photos, the instagram photos, the awards, the news and trivia counts, the filmography tabs
 * (at navIndex) and then each amplua group: its title row (a click folds or unfolds it) and its
 * movies, in rows of the column count in poster mode.
 */
internal class PersonListContent(
    private val personSections: PersonSections,
    private val bestMovies: PersonBestMovieList,
    private val photos: PersonPhotoListItem,
    private val instagramPhotos: PersonPhotoListItem,
    private val awards: AwardListItem,
    private val ampluaGroups: List<AmpluaGroup>,
    private val preferences: Preferences?,
    private val person: PersonHeaderItem,
    private val navController: NavController?,
    private val selectedIndex: MutableIntState,
    private val items: State<PersonMovieList>,
    private val context: Context,
    private val entityType: EntityType.PersonEntity,
    private val filterModel: SortFilterViewModel,
    private val filterState: State<PersonFilterItem>,
    private val flagState: MutableState<Boolean>,
    private val collapsedGroups: SnapshotStateList<Int>,
    private val headerHeight: Dp,
    private val ratings: State<List<StatusEvent>>
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) = with(scope) {
        item(key = "header") {
            // The portrait cycles through the person's characters while the setting allows it.
            val characters = preferences?.characterAnimationEnabled?.value ?: true
            MovieInfo(person, characters, navController, selectedIndex)
        }
        if (personSections.sections.isNotEmpty()) {
            item(key = "info") { preferences?.let { PersonInfoSection(it, personSections) } }
        }
        if (bestMovies.movies.isNotEmpty()) {
            item(key = "best") {
                val movieContent = MovieItemContent(bestMovies.movies, ratings, navController)
                FoldableTextWithCounter(
                    text = stringResource(bestMovies.titleRes),
                    modifier = Modifier.dividers(true),
                    maxLines = bestMovies.movies.size
                ) {
                    Column { bestMovies.movies.indices.forEach { movieContent(this@item, it) } }
                }
            }
        }
        if (photos.list.isNotEmpty()) {
            // The title opens the person's photos, a tab for each photo type the person has.
            item(key = "photos") {
                PhotoRow(photos) { navController?.openPersonPhotos(person) }
            }
        }
        if (instagramPhotos.list.isNotEmpty()) {
            item(key = "instagram") { PhotoRow(instagramPhotos) {} }
        }
        if (awards.list.isNotEmpty()) {
            item(key = "awards") { AwardsSection(awards, EntityTypeNavigationAction(navController, entityType)) }
        }
        val person = items.value.person
        if (person.newsCount > 0) {
            item(key = "news") {
                PersonInfoItem(
                    stringResource(R.string.person_news),
                    imageState = painterResource(R.drawable.ic_profile_menu_news),
                    maxCharacterCount = person.newsCount,
                    onPasswordChange = { navController?.navigate(NewsFragmentAction(entityType)) }
                )
            }
        }
        if (person.triviaCount > 0) {
            item(key = "trivia") {
                PersonInfoItem(
                    stringResource(R.string.person_trivia),
                    imageState = painterResource(R.drawable.ic_profile_menu_trivia),
                    maxCharacterCount = person.triviaCount,
                    onPasswordChange = EntityTypeTextAction(navController, entityType, items)
                )
            }
        }
        if (items.value.items.isNotEmpty()) {
            item(key = "tabs") {
                // Filmography at index 0, popular at index 1; the popular tab sets onlyPopular. The
                // sort and presentation bar stands under the tabs.
                Column {
                    FilterChip(filterState.value.onlyPopular) { filterModel.update(onlyPopular = it) }
                    FilterSection(filterModel, flagState)
                }
            }
            val columns = if (filterState.value.selectedPresentationMode == PresentationMode.POSTER) {
                app.extension.getColumnCount(context)
            } else {
                1
            }
            ampluaGroups.forEachIndexed { index, group ->
                item(key = "amplua-$index") {
                    // A folded group unfolds and an unfolded one folds.
                    val folded = collapsedGroups.contains(index)
                    TextFieldItemContent(!folded, ToggleIdAction(folded, collapsedGroups, index), group.amplua.formatTitle(context),
                        Modifier.fillMaxWidth().height(headerHeight), MaterialTheme.colors.primaryContainer, null).invoke(this)
                }
                if (!collapsedGroups.contains(index)) {
                    val movieContent = MovieItemContent(group.movies, ratings, navController)
                    val rows = group.movies.indices.chunked(columns)
                    rows.forEachIndexed { row, movies ->
                        item(key = "amplua-$index-$row") {
                            Row(horizontalArrangement = Arrangement.spacedBy(15.dp)) {
                                movies.forEach { Box(Modifier.weight(1f)) { movieContent(this@item, it) } }
                            }
                        }
                    }
                }
            }
        }
    }
}

/** A titled row of photos with their count; a click on the title runs [onClick]. */
@Composable
private fun PhotoRow(photos: PersonPhotoListItem, onClick: () -> Unit) {
    ContainerSurface(
        title = stringResource(photos.titleRes),
        modifier = Modifier.dividers(true),
        icon = painterResource(photos.imageRes),
        items = listOf(photos.list.size.toString() to colorResource(R.color.blueStatusColor)),
        onClick = onClick
    ) {
        PhotosSection(photos, 15f)
    }
}

/**
 * Pins the title of the amplua group the list is scrolled into above the list, once the list has
 * reached the filmography (navIndex). When the next group's title has just reached the top, the
 * previous title is pushed up by what has scrolled. A click opens the list of the groups; picking
 * one scrolls the list to it.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun PinnedAmpluaHeader(
    ampluaIndex: AmpluaIndex,
    collapsedGroups: SnapshotStateList<Int>,
    itemHeight: Dp,
    navIndex: Int,
    headerHeight: Dp,
    listState: LazyListState,
    filterModel: SortFilterViewModel,
    flagState: MutableState<Boolean>
) {
    val density = LocalDensity.current
    val reached = remember(listState, navIndex) { derivedStateOf { listState.firstVisibleItemIndex >= navIndex } }
    val current = remember(ampluaIndex, listState, navIndex, density, headerHeight) {
        derivedStateOf {
            val first = listState.firstVisibleItemIndex
            val offsets = ampluaIndex.positions
            // The last entry reached by the first visible item: the one at navIndex counts once
            // it is at the top, any other once the item after it is.
            val index = offsets.indices.lastOrNull { first >= offsets[it] + (if (offsets[it] == navIndex) 0 else 1) }
                ?: return@derivedStateOf null
            val offsetPx = with(density) { headerHeight.toPx() }
            if (index > 0 && first == offsets[index] + 1 && listState.firstVisibleItemScrollOffset < offsetPx) {
                val remaining = offsetPx - listState.firstVisibleItemScrollOffset
                index - 1 to minOf(0.dp, with(density) { remaining.toDp() } - headerHeight)
            } else {
                index to 0.dp
            }
        }
    }
    val (index, shift) = current.value ?: return
    if (!reached.value || index >= ampluaIndex.titles.size) return
    val expanded = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    Box(
        Modifier.offset(y = shift).fillMaxWidth().height(headerHeight).background(MaterialTheme.colors.surface)
            .clickable { expanded.value = true },
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(ampluaIndex.titles[index], Modifier.padding(start = 15.dp).weight(1f), fontSize = 16.sp, maxLines = 1)
            ExposedDropdownMenuDefaults.TrailingIcon(expanded.value)
        }
        DropdownMenu(expanded.value, onDismissRequest = { expanded.value = false }) {
            ampluaIndex.titles.forEachIndexed { group, title ->
                DropdownMenuItem(onClick = {
                    expanded.value = false
                    // The group's title row is one past its start position.
                    scope.launch { listState.scrollToItem(ampluaIndex.positions[group] + 1) }
                }, content = DropdownMenuItemContent(title, index, group))
            }
        }
    }
}
