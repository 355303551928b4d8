/*
 * Builds the movie page's tag section from the current Movie. It adds an optional tickets tag, the
 * VOD offers, one tag per trend, an optional my-series tag and one tag per special genre, in that
 * order. The mixed list is split into one or two row lists and wrapped in MovieTagListItem, cached
 * with remember per movie value and context. TagList then draws it with the given spacing and
 * forwards taps to content.
 */
package app.movie.ui

import app.model.TrendType
import app.model.Vod
import android.content.Context
import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import app.extension.capitalizeFully
import app.extension.getPluralString

fun movieTagsSection(
    context: Context,
    content: (NamedItem?, MovieTagItem) -> Unit,
    padding: Float,
    movieState: State<Movie>,
): @Composable LazyItemScope.() -> Unit = {
    val tags = remember(movieState.value, context) {
        val movie = movieState.value
        MovieTagListItem(
            buildList<Parcelable> {
                when {
                    // Tickets or showtimes add one TicketsTag(0) ahead of everything else.
                    movie.hasTickets || movie.hasShowtimes -> {
                        add(TicketsTag(0))
                    }
                }
                val vodList = movie.vodList
                // Vod entries go in unchanged, which is why the list is typed as Parcelable rather
                // than MovieTagItem.
                addAll(vodList)
                val tags = movie.trendList.map {
                    MovieTagItem(
                        // The build's TrendType leads with the two rank kinds, which the header shows and no tag names.
                        text = when(it.type.ordinal - 2) {
                            // Each case is the ordinal minus two. For example, the type at ordinal
                            // 5 gives 3: the soon label, with it.value pluralized as days. Any
                            // offset outside 0 to 8 throws NoWhenBranchMatchedException.
                            0 -> "${context.getString(R.string.movie_world_premier)}: ${it.value}"
                            // Offsets 1 and 2 produce identical text; only trendType and
                            // trendSubtype tell them apart.
                            1 ->"${context.getString(R.string.top500)}: ${it.value}"
                            2 ->"${context.getString(R.string.top500)}: ${it.value}"
                            3 ->"${context.getString(R.string.movie_lists_section_soon)}: ${getPluralString(
                                R.plurals.days,
                                context,
                                it.value,
                            )}"
                            4 ->"${context.getString(R.string.movie_lists_section_in_theaters)}: ${it.value}"
                            5 ->"${context.getString(R.string.movie_lists_section_online)}: ${it.value}"
                            6 ->"${context.getString(R.string.series_lists_title)}: ${it.value}"
                            // Offsets 7 and 8 show only a fixed label and leave out it.value.
                            7 -> context.getString(R.string.movie_lists_section_recommendations)
                            8 -> context.getString(R.string.movie_lists_section_my_series)
                            else -> throw NoWhenBranchMatchedException()
                        },
                        colorRes = when(it.type.ordinal - 2) {
                            // Colors use the same offsets, so any type that throws above throws
                            // here too. Offset 5 shares the online color with offsets 0 to 2.
                            0,
                            1,
                            2,
                            5-> R.color.tagBackgroundOnline
                            3 -> R.color.tagBackgroundPremier
                            4 -> R.color.tagBackgroundTheaters
                            6 -> R.color.tagBackgroundSeries
                            7, 8 -> R.color.tagBackgroundPersonal
                            else -> throw NoWhenBranchMatchedException()
                        },
                        trendType = it.type,
                        trendSubtype = it.subtype,
                        specialGenre = null,
                    )
                }
                addAll(tags)
                // This tag is added regardless of the trend list, so a trend at offset 8 plus this
                // flag gives two tags with the same label.
                if(movie.isInMySeries) {
                    add(
                        MovieTagItem(
                            text = context.getString(R.string.movie_lists_section_my_series),
                            colorRes = R.color.tagBackgroundPersonal,
                            trendType = TrendType.MY_SERIES,
                            trendSubtype = null,
                            specialGenre = null,
                        )
                    )
                }
                addAll(movie.specialGenres.map {
                    val tagName = capitalizeFully(context, it.name)
                    // Only id 56 gets gray2; every other special genre uses the special-genre
                    // background. The NamedItem carries the id as a string and is always enabled.
                    MovieTagItem(
                        text = tagName,
                        colorRes = if(it.id == 56) R.color.gray2 else R.color.tagBackgroundSpecialGenres,
                        trendType = null,
                        trendSubtype = null,
                        specialGenre = NamedItem(
                            id = it.id.toString(),
                            name = it.name,
                            isEnabled = true,
                        )
                    )
                })
            }.run {
                // With enough streaming offers, tickets and VOD tags get a row of their own
                if(movie.vodList.isNotEmpty() && (movie.vodList.size >= 3 || movie.trendList.isNotEmpty())) {
                    // Example: with 3 VOD offers and no trends or genres, the second list is empty
                    // and filtered out, which leaves one row. With 2 offers and no trends, the
                    // split is skipped entirely.
                    listOf(
                        filter { it is Vod || it is TicketsTag },
                        filter { it !is Vod && it !is TicketsTag },
                    ).filter { it.isNotEmpty() }
                } else listOf(this)
            }
        )
    }
    TagList(
        tagListItem = tags,
        onTagClick = content,
        spacing = padding,
    )
}
