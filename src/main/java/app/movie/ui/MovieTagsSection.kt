package app.movie.ui

import app.model.MovieListType
import app.model.VodItem
import android.content.Context
import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import app.extension.capitalizeFully
import app.extension.quantityString

/**
 * Tags are recomputed only when the movie value or the context changes; rows are laid out by
 * FlowTagRows.
 */
fun movieTagsSection(
    context: Context,
    content: (Parcelable, Int) -> Unit,
    padding: Float,
    movieState: MutableState<Movie>,
): @Composable LazyItemScope.() -> Unit = {
    val tags = remember(movieState.value, context) {
        val movie = movieState.value
        TagGroups(
            buildList<Parcelable> {
                when {
                    // At most one tickets tag, and it always comes first, whether tickets,
                    // showtimes or both exist.
                    movie.hasTickets || movie.hasShowtimes -> {
                        add(TicketsTag(0))
                    }
                }
                val vodList = movie.vodList
                addAll(vodList)
                val tags = movie.trendList.map {
                    MovieTag(
                        name = when(it.type.ordinal) {
                            0 -> "${context.getString(R.string.movie_world_premier)}: ${it.value}"
                            // Ordinals 1 and 2 share the top500 label.
                            1 ->"${context.getString(R.string.top500)}: ${it.value}"
                            2 ->"${context.getString(R.string.top500)}: ${it.value}"
                            // For ordinal 3 the value is a day count and picks the plural form.
                            3 ->"${context.getString(R.string.movie_lists_section_soon)}: ${quantityString(
                                id = R.plurals.days,
                                number = it.value,
                                context = context,
                            )}"
                            4 ->"${context.getString(R.string.movie_lists_section_in_theaters)}: ${it.value}"
                            5 ->"${context.getString(R.string.movie_lists_section_online)}: ${it.value}"
                            6 ->"${context.getString(R.string.series_lists_title)}: ${it.value}"
                            7 -> context.getString(R.string.movie_lists_section_recommendations)
                            8 -> context.getString(R.string.movie_lists_section_my_series)
                            else -> throw NoWhenBranchMatchedException()
                        },
                        color = when(it.type.ordinal) {
                            // Ordinals 0, 1, 2 and 5 share the online background.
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
                        listId = it.type,
                        top = it.top,
                        item = null,
                    )
                }
                addAll(tags)
                if(movie.isInMySeries) {
                    add(
                        MovieTag(
                            name = context.getString(R.string.movie_lists_section_my_series),
                            color = R.color.tagBackgroundPersonal,
                            listId = MovieListType.MY_SERIES,
                            top = null,
                            item = null,
                        )
                    )
                }
                addAll(movie.specialGenres.map {
                    val tagName = capitalizeFully(context, it.name)
                    MovieTag(
                        name = tagName,
                        color = if(it.id == 56) R.color.gray2 else R.color.tagBackgroundSpecialGenres,
                        listId = null,
                        top = null,
                        item = NamedItem(
                            id = it.id.toString(),
                            name = it.name,
                            isHideable = true,
                        )
                    )
                })
            }.run {
                // With enough streaming offers, tickets and VOD tags get a row of their own
                if(movie.vodList.isNotEmpty() && (movie.vodList.size >= 3 || movie.trendList.isNotEmpty())) {
                    // Example: 3 VOD items and no trends give two rows, VOD with tickets first,
                    // then the rest; 2 VOD items and no trends stay one row. Empty rows are
                    // dropped, and filter keeps the original order.
                    listOf(
                        filter { it is VodItem || it is TicketsTag },
                        filter { it !is VodItem && it !is TicketsTag },
                    ).filter { it.isNotEmpty() }
                } else listOf(this)
            }
        )
    }
    FlowTagRows(
        flowTags = tags,
        onTagSelected = content,
        padding = padding,
    )
}
