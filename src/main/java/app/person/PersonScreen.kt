/*
 * Builds the person screen from three flows: the movie list model, the sort/filter state and the
 * rating status history. Each piece of derived data is remembered and keyed on the collected list
 * value, so it is rebuilt only when that value or the context changes. Those pieces are the
 * header, info sections, best movies, photo strips, awards and amplua movie groups. They go into a
 * PersonListContent that drives a LazyColumn. A PinnedAmpluaHeader is drawn over the column and
 * shares its scroll state, the collapsed-group set and the navigation flag. The section count and
 * the computed row positions tell that header where each amplua group starts.
 */
package app.person

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.extension.DateFormats
import app.extension.dpToPx
import app.extension.getColumnCount
import app.extension.getPosterWidth
import app.model.PersonHeaderItem
import app.model.PersonSections
import app.model.buildAwardsSummary
import app.ui.ratedialog.RateDialogState
import app.viewmodel.MovieListViewModel
import app.viewmodel.SortFilterViewModel
import androidx.navigation.NavController
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.PresentationMode
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.MovieType
import com.cytavio.kinoriumapp.domain.entities.Picture
import com.cytavio.kinoriumapp.domain.entities.UriTemplate
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlin.math.ceil
import kotlin.math.roundToInt

@Composable
fun showPersonScreen(
    model: MovieListViewModel,
    filterModel: SortFilterViewModel,
    preferences: Preferences?,
    ratingManager: RateDialogState,
    initialNavController: NavController,
    onToggleToolbar: (Boolean) -> Unit
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val configuration = LocalConfiguration.current
    val headerHeight = 50.dp
    // The history reads as an empty list until the flow first emits.
    val ratings = ratingManager.statusHistory.collectAsStateWithLifecycle(emptyList())
    val items = model.movieListFlow.collectAsStateWithLifecycle()
    val item = filterModel.filterState.collectAsStateWithLifecycle()
    val person = remember(items.value, context) {
        val personModel = items.value.person
        val characters = items.value.characters
        // A stored picture wins; otherwise one is built from the image URL, and the result stays
        // null when both are absent.
        val picture = personModel.picture ?: personModel.imageUrl?.let {
            Picture(it, UriTemplate.personSubstitutions)
        }
        // Missing dates become blanks and are dropped, so a living person shows only the birth
        // date and both dates are joined by an em dash.
        val lifeDates = listOf(personModel.dateOfBirth, personModel.dateOfDeath)
            .map { date -> date?.let { with(DateFormats) { it.formatDatePair(context) } } ?: "" }
            .filter { it.isNotBlank() }
            .joinToString(" \u2014 ")
        // At most three visible ampluas are shown in the header
        val ampluaText = personModel.amplua
            .filter { !it.isHidden }
            .filterIndexed { index, _ -> index < 3 }
            .joinToString(" \u2022 ") { it.title }
        PersonHeaderItem(
            personModel.id,
            personModel.name,
            personModel.originalName,
            personModel.age,
            picture,
            lifeDates,
            personModel.socialNetworks,
            ampluaText,
            personModel.counter,
            personModel.videoCount,
            personModel.sex,
            characters
        )
    }
    // The entity is rebuilt only when the remembered header changes.
    val entityType = remember(person) {
        EntityType.PersonEntity(person.personId, person.name)
    }

    val personSections = remember(items.value, context) {
        val personModel = items.value.person
        val birthInfo = listOf(PersonInfoItem(personModel.birthNameCaption, personModel.birthName))
        val isMusicGroup = personModel.isMusicBand
        // A music band relabels birthplace as place of foundation and nationality as country.
        val placeOfBirth = listOf(
            PersonInfoItem(
                context.getString(
                    if (isMusicGroup) R.string.information_music_group_place_of_foundation
                    else R.string.information_place_of_birth
                ),
                personModel.placeOfBirth
            )
        )
        val placeOfDeath = listOf(
            PersonInfoItem(context.getString(R.string.information_place_of_death), personModel.placeOfDeath)
        )
        val nationality = listOf(
            PersonInfoItem(
                context.getString(if (isMusicGroup) R.string.country else R.string.information_nationality),
                personModel.nationality
            )
        )
        val career = PersonInfoItem(context.getString(R.string.information_years_of_career), personModel.careerYears)
        // Zero or negative height gives a blank value, which the section filter below removes; 183
        // is passed to heightFormat as 1.83 with the short meters suffix.
        val heightText = if (personModel.height <= 0) {
            ""
        } else {
            heightFormat.format(personModel.height.toFloat() / 100) + " " +
                context.getString(R.string.information_meters_short)
        }
        val careerAndHeight = listOf(career, PersonInfoItem(context.getString(R.string.information_height), heightText))
        val genres = listOf(
            PersonInfoItem(context.getString(R.string.information_top_genres), personModel.topGenres)
        )
        // A row survives only when both label and value are non-blank, and sections left empty are
        // removed, so a person without details yields an empty list.
        PersonSections(
            listOf(birthInfo, placeOfBirth, placeOfDeath, nationality, careerAndHeight, genres)
                .map { section -> section.filter { !it.label.isBlank() && !it.value.isBlank() } }
                .filter { it.isNotEmpty() }
        )
    }

    // All entries being movies gives the movies title, a mix gives movies and series, and no
    // movies at all, including an empty list, gives series.
    val bestMovies = remember(items.value) {
        val movies = items.value.best
        val titleRes = if (movies.any { it.type == MovieType.MOVIE }) {
            if (movies.all { it.type == MovieType.MOVIE }) R.string.best_movies else R.string.best_movies_and_series
        } else {
            R.string.best_series
        }
        PersonBestMovieList(titleRes, movies)
    }

    val awards = remember(items.value, context) {
        buildAwardsSummary(context, items.value.awards)
    }

    // Each photo is converted with 140, and those that convert to null are dropped.
    val photos2 = remember(items.value, context) {
        val photos = items.value.photos.mapNotNull {
            it.toPersonPhotoItem(context, 140)
        }
        PersonPhotoListItem(
            R.string.google_photos,
            R.drawable.ic_profile_menu_photo,
            photos
        )
    }

    val photos1 = remember(items.value) {
        PersonPhotoListItem(
            R.string.instagram_photos,
            R.drawable.ic_profile_menu_instagram,
            items.value.instagramPhotos
        )
    }

    // Indices of amplua groups whose movies are collapsed
    val collapsedGroups = remember(items.value) {
        // Keyed on the list value, so every collapse resets when new data arrives.
        SnapshotStateList<Int>()
    }

    // Consecutive movies sharing the same first amplua form one group
    val ampluaGroups = remember(items.value) {
        // Only runs of adjacent movies merge: first amplua types A, A, B, A give groups A(2),
        // B(1), A(1), and listSequence restarts at 1 inside each group.
        val value = items.value
        var groups: List<AmpluaGroup> = emptyList()
        for (movie in value.items) {
            val lastCode = groups.lastOrNull()?.amplua?.type
            if (lastCode != movie.personAmplua.firstOrNull()?.type) {
                // The person's amplua list must contain the movie's first amplua type, otherwise
                // first throws.
                val amplua = value.person.amplua.first { it.type == movie.personAmplua.firstOrNull()?.type }
                groups = groups + AmpluaGroup(amplua, listOf(movie.copy(listSequence = 1)))
            } else {
                // The last group is replaced by a copy with the movie appended, numbered one past
                // the group's current size.
                groups = groups.slice(0 until groups.size - 1) + AmpluaGroup(
                    groups.last().amplua,
                    groups.last().movies + movie.copy(listSequence = groups.last().movies.size + 1)
                )
            }
        }
        groups
    }

    val listState = rememberLazyListState()
    // While the flag is true the list receives a null navigator instead of the real one.
    val flagState = rememberBooleanState(false)
    val displayNavigationBar = if (flagState.value) {
        null
    } else {
        initialNavController
    }
    val selectedIndex = remember { mutableIntStateOf(0) }

    val sectionCount = remember(items.value, context) {
        // The count starts at one for the header, adds one per non-empty optional section, and
        // adds two when there are movies.
        var count = 1
        if (personSections.sections.isNotEmpty()) count++
        if (bestMovies.movies.isNotEmpty()) count++
        if (photos2.list.isNotEmpty()) count++
        if (photos1.list.isNotEmpty()) count++
        if (awards.list.isNotEmpty()) count++
        if (items.value.person.newsCount > 0) count++
        if (items.value.person.triviaCount > 0) count++
        if (items.value.items.isNotEmpty()) count += 2
        count
    }
    // The movie area starts two entries before the count's end, never below 1: header, info and
    // movies give 4, so navIndex is 2; with nothing at all the count is 1 and the clamp gives 1.
    val navIndex = maxOf(1, sectionCount - 2)

    val itemHeight = remember(density, context, item.value) {
        // In poster mode the row height is the column width less 15dp, scaled by 1.4, plus 15dp: a
        // 360dp screen with 3 columns gives (120 − 15) × 1.4 + 15 = 162dp.
        if (item.value.selectedPresentationMode == PresentationMode.POSTER) {
            val columnWidth = configuration.screenWidthDp.dp / getColumnCount(context)
            (columnWidth - 15.dp) * 1.4f + 15.dp
        } else {
            // Otherwise the height is the poster width divided by 0.7, plus 94dp converted to
            // pixels, then converted back to dp.
            val infoHeight = dpToPx(94, context)
            with(density) { ((context.getPosterWidth() / 0.7f).roundToInt() + infoHeight).toDp() }
        }
    }

    // List index where each amplua group starts, collapsed groups taking no rows
    val ampluaIndex = remember(context, ampluaGroups, navIndex, item.value, collapsedGroups.size) {
        val titles = ampluaGroups.map { it.amplua.formatTitle(context) }
        var positions = listOf(navIndex)
        ampluaGroups.forEachIndexed { index, group ->
            val columns = if (item.value.selectedPresentationMode == PresentationMode.POSTER) getColumnCount(context) else 1
            val start = positions.last()
            val visibleCount = if (!collapsedGroups.contains(index)) group.movies.size else 0
            positions = positions + listOf(ceil(visibleCount.toFloat() / columns).roundToInt() + start + 1)
        }
        AmpluaIndex(titles, positions)
    }

    ToolbarStateReporter(
        listState,
        item.value,
        selectedIndex,
        onToggleToolbar
    )

    Box {
        // The content lambda is reused until any listed key changes, so LazyColumn is not handed a
        // new lambda on every recomposition.
        val listContent = remember(
            preferences, person, displayNavigationBar, items, context, personSections, bestMovies, photos2,
            photos1, awards, entityType, item, filterModel, flagState, ampluaGroups, collapsedGroups, ratings
        ) {
            PersonListContent(
                personSections,
                bestMovies,
                photos2,
                photos1,
                awards,
                ampluaGroups,
                preferences,
                person,
                displayNavigationBar,
                selectedIndex,
                items,
                context,
                entityType,
                filterModel,
                item,
                flagState,
                collapsedGroups,
                headerHeight,
                ratings
            )
        }
        // The column's listState is shared with the pinned header and the toolbar reporter, so
        // both follow this scroll position.
        LazyColumn(state = listState, content = listContent)

        // Declared after the column in the Box, the header draws on top of the list.
        PinnedAmpluaHeader(
            ampluaIndex,
            collapsedGroups,
            itemHeight,
            navIndex,
            headerHeight,
            listState,
            filterModel,
            flagState
        )
    }
}
