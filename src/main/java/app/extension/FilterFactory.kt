/*
 * Builds the default filter for a movie list. forMovieListType picks which filter pieces a list
 * type supports and seeds each piece with three LinkedHashSets. It then passes the ordered list to
 * fromPieces, which wraps it in a FilterImpl. Sort choices come from sortTypesFor. The Android
 * Context is used only to read user preferences, which trim the list-type choices by country.
 * empty gives a FilterImpl with no pieces, and the piece order written in each branch is the order
 * the resulting set keeps.
 */
package app.extension

import android.content.Context
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.filter.AdjectiveFilter
import com.cytavio.domain.entities.filter.AgeFilter
import com.cytavio.domain.entities.filter.BoxFilter
import com.cytavio.domain.entities.filter.BudgetFilter
import com.cytavio.domain.entities.filter.CountryFilter
import com.cytavio.domain.entities.filter.CriticsRatingFilter
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.FilterPiece
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.ImdbRatingFilter
import com.cytavio.domain.entities.filter.KeywordFilter
import com.cytavio.domain.entities.filter.CytavioRatingFilter
import com.cytavio.domain.entities.filter.MovieListTypeFilter
import com.cytavio.domain.entities.filter.MovieTypeFilter
import com.cytavio.domain.entities.filter.SpecialGenreFilter
import com.cytavio.domain.entities.filter.UserRatingFilter
import com.cytavio.domain.entities.filter.VodFilter
import com.cytavio.domain.entities.filter.YearFilter
import com.cytavio.domain.util.ParcelableIntRange
import com.cytavio.kinoriumapp.domain.entities.filter.HideStatusFilter
import com.cytavio.kinoriumapp.domain.entities.filter.SortFilter
import com.cytavio.kinoriumapp.extension.FilterImpl
import app.model.sortTypesFor
import common.DateConstants
import settings.LanguageRegistry

/**
 * Copies the pieces into a LinkedHashSet, so iteration follows the list order and any piece equal
 * to an earlier one is dropped, keeping the first. An empty list gives a filter with no pieces,
 * the same result as empty().
 */
fun fromPieces(pieces: List<FilterPiece<*>>): FilterImpl {
    return FilterImpl(LinkedHashSet(pieces))
}

/**
 * Each returning branch builds a new FilterImpl; nothing is cached, so two calls give separate
 * objects. withHideStatus is passed to sortTypesFor for every type, but it decides whether a
 * HideStatusFilter is added only for NAVIGATOR. context is read only in the USER branches.
 */
fun Filter.Companion.forMovieListType(
    movieListType: MovieListType,
    withHideStatus: Boolean,
    context: Context
): FilterImpl {
    // The when is an expression over an enum, so it must cover every MovieListType, and a newly
    // added constant will not compile until it gets a branch here. For every piece the first and
    // second sets hold the same values, except for the USER_SIMILAR sort. The third set holds the
    // full option set or range list.
    return when (movieListType) {
        // sortTypesFor must return a non-empty list for every type that reaches a SortFilter,
        // because first() throws NoSuchElementException on an empty list. Connections get only a
        // sort piece and nothing else.
        MovieListType.CONNECTIONS -> fromPieces(
            listOf(
                SortFilter(
                    LinkedHashSet(listOf(sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(listOf(sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(sortTypesFor(movieListType, withHideStatus))
                )
            )
        )
        // The widest set: movie type, sort, empty genre, special-genre, adjective, keyword,
        // country and VOD pieces, and numeric ranges. When withHideStatus is false, takeIf turns
        // HideStatusFilter into null and listOfNotNull drops it, leaving one piece fewer. Years
        // run from 1900 to DateConstants.currentYear, read each time the filter is built. The
        // year's first set is a single ParcelableIntRange, while its other two come from
        // toIntRangeList. All three sets are identical for Cytavio and IMDb ratings (1 to 10),
        // critics (0 to 100), budget (0 to 300), box (0 to 2000) and age (0 to 21).
        MovieListType.NAVIGATOR -> fromPieces(
            listOfNotNull(
                MovieTypeFilter(
                    LinkedHashSet(listOf(MovieTypeFilter.Type.ALL)),
                    LinkedHashSet(listOf(MovieTypeFilter.Type.ALL)),
                    LinkedHashSet(MovieTypeFilter.Type.entries),
                ),
                HideStatusFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(Status.entries)
                )
                    .takeIf { withHideStatus },
                SortFilter(
                    LinkedHashSet(listOf(sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(listOf(sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(sortTypesFor(movieListType, withHideStatus))
                ),
                GenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                SpecialGenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                AdjectiveFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                KeywordFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                CountryFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                VodFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                YearFilter(
                    LinkedHashSet(listOf(ParcelableIntRange(1900, DateConstants.currentYear))),
                    LinkedHashSet(toIntRangeList(1900, DateConstants.currentYear)),
                    LinkedHashSet(toIntRangeList(1900, DateConstants.currentYear))
                ),
                CytavioRatingFilter(
                    LinkedHashSet(toIntRangeList(1, 10)),
                    LinkedHashSet(toIntRangeList(1, 10)),
                    LinkedHashSet(toIntRangeList(1, 10))
                ),
                ImdbRatingFilter(
                    LinkedHashSet(toIntRangeList(1, 10)),
                    LinkedHashSet(toIntRangeList(1, 10)),
                    LinkedHashSet(toIntRangeList(1, 10))
                ),
                CriticsRatingFilter(
                    LinkedHashSet(toIntRangeList(0, 100)),
                    LinkedHashSet(toIntRangeList(0, 100)),
                    LinkedHashSet(toIntRangeList(0, 100))
                ),
                BudgetFilter(
                    LinkedHashSet(toIntRangeList(0, 300)),
                    LinkedHashSet(toIntRangeList(0, 300)),
                    LinkedHashSet(toIntRangeList(0, 300))
                ),
                BoxFilter(
                    LinkedHashSet(toIntRangeList(0, 2_000)),
                    LinkedHashSet(toIntRangeList(0, 2_000)),
                    LinkedHashSet(toIntRangeList(0, 2_000))
                ),
                AgeFilter(
                    LinkedHashSet(toIntRangeList(0, 21)),
                    LinkedHashSet(toIntRangeList(0, 21)),
                    LinkedHashSet(toIntRangeList(0, 21))
                )
            )
        )
        // Here the sort piece comes first. For USER_SIMILAR the first sort set is
        // SortType.SIMILARITY, while the second is still the head of sortTypesFor. USER and
        // USER_FUTURE start both sets with that head. A user rating range of 1 to 10 replaces the
        // Cytavio, IMDb and critics ratings. Budget and box pieces are left out, and no
        // HideStatusFilter is added whatever withHideStatus says. getUserPreferences(context) is
        // called on every build, so a changed country takes effect the next time the filter is
        // created.
        MovieListType.USER, MovieListType.USER_FUTURE, MovieListType.USER_SIMILAR -> fromPieces(
            listOfNotNull(
                SortFilter(
                    LinkedHashSet(listOf(if (movieListType == MovieListType.USER_SIMILAR) SortType.SIMILARITY else sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(listOf(sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(sortTypesFor(movieListType, withHideStatus))
                ),
                MovieTypeFilter(
                    LinkedHashSet(listOf(MovieTypeFilter.Type.ALL)),
                    LinkedHashSet(listOf(MovieTypeFilter.Type.ALL)),
                    LinkedHashSet(MovieTypeFilter.Type.values().toList()),
                ),
                GenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                SpecialGenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                AdjectiveFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                KeywordFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                CountryFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                VodFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                YearFilter(
                    LinkedHashSet(listOf(ParcelableIntRange(1900, DateConstants.currentYear))),
                    LinkedHashSet(toIntRangeList(1900, DateConstants.currentYear)),
                    LinkedHashSet(toIntRangeList(1900, DateConstants.currentYear))
                ),
                UserRatingFilter(
                    LinkedHashSet(toIntRangeList(1, 10)),
                    LinkedHashSet(toIntRangeList(1, 10)),
                    LinkedHashSet(toIntRangeList(1, 10))
                ),
                MovieListTypeFilter(
                    LinkedHashSet(listOf(MovieListType.ALL)),
                    LinkedHashSet(listOf(MovieListType.ALL)),
                    LinkedHashSet(
                        getUserPreferences(context).let { preferences ->
                            listOf(
                                MovieListType.ALL,
                                MovieListType.IN_THEATERS,
                                MovieListType.ONLINE,
                                MovieListType.PREMIERS
                            ).filter {
                                // The in-theaters list is not offered for the Ukrainian region
                                if (it == MovieListType.IN_THEATERS && preferences.country == LanguageRegistry.UKRAINE) {
                                    // Worked example: with the Ukrainian country the offered types
                                    // become ALL, ONLINE, PREMIERS; any other country keeps all
                                    // four. filter keeps the listed order, so ALL stays first.
                                    // Because ALL is never removed, the first two sets, which hold
                                    // only ALL, stay within the offered set for every country.
                                    false
                                } else {
                                    // Every other list type, and IN_THEATERS for any country other
                                    // than Ukraine, passes the predicate unchanged.
                                    true
                                }
                            }
                        }
                    )
                ),
                AgeFilter(
                    LinkedHashSet(toIntRangeList(0, 21)),
                    LinkedHashSet(toIntRangeList(0, 21)),
                    LinkedHashSet(toIntRangeList(0, 21))
                )
            )
        )
        // Collections and directories always get a HideStatusFilter, unlike NAVIGATOR, even though
        // withHideStatus is still passed to sortTypesFor. They have no rating, budget or box
        // pieces. The year and age ranges match the other branches.
        MovieListType.COLLECTION, MovieListType.DIRECTORY -> fromPieces(
            listOfNotNull(
                MovieTypeFilter(
                    LinkedHashSet(listOf(MovieTypeFilter.Type.ALL)),
                    LinkedHashSet(listOf(MovieTypeFilter.Type.ALL)),
                    LinkedHashSet(MovieTypeFilter.Type.values().toList()),
                ),
                HideStatusFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(Status.values().toList())
                ),
                SortFilter(
                    LinkedHashSet(listOf(sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(listOf(sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(sortTypesFor(movieListType, withHideStatus))
                ),
                GenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                SpecialGenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                AdjectiveFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                KeywordFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                CountryFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                VodFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                YearFilter(
                    LinkedHashSet(listOf(ParcelableIntRange(1900, DateConstants.currentYear))),
                    LinkedHashSet(toIntRangeList(1900, DateConstants.currentYear)),
                    LinkedHashSet(toIntRangeList(1900, DateConstants.currentYear))
                ),
                AgeFilter(
                    LinkedHashSet(toIntRangeList(0, 21)),
                    LinkedHashSet(toIntRangeList(0, 21)),
                    LinkedHashSet(toIntRangeList(0, 21))
                )
            )
        )
        // Theatre, online and series lists have no movie-type piece. Their tag pieces are only
        // genre, country and VOD, all empty. HideStatusFilter is always present, with every Status
        // value as its options.
        MovieListType.IN_THEATERS,
        MovieListType.LOCAL_IN_THEATERS,
        MovieListType.WORLD_IN_THEATERS,
        MovieListType.ONLINE,
        MovieListType.ONLINE_PREMIERS,
        MovieListType.POPULAR_SERIES,
        MovieListType.MY_SERIES -> fromPieces(
            listOfNotNull(
                HideStatusFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(Status.values().toList())
                ),
                SortFilter(
                    LinkedHashSet(listOf(sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(listOf(sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(sortTypesFor(movieListType, withHideStatus))
                ),
                GenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                CountryFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                VodFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                YearFilter(
                    LinkedHashSet(listOf(ParcelableIntRange(1900, DateConstants.currentYear))),
                    LinkedHashSet(toIntRangeList(1900, DateConstants.currentYear)),
                    LinkedHashSet(toIntRangeList(1900, DateConstants.currentYear))
                ),
                AgeFilter(
                    LinkedHashSet(toIntRangeList(0, 21)),
                    LinkedHashSet(toIntRangeList(0, 21)),
                    LinkedHashSet(toIntRangeList(0, 21))
                )
            )
        )
        // Recommendation, premiere and scheduled-series lists get only a sort piece plus empty
        // genre and country pieces. No range pieces and no hide-status piece are added here.
        MovieListType.RECOMMENDATIONS,
        MovieListType.MOVIE_RECOMMENDATIONS,
        MovieListType.SERIES_RECOMMENDATIONS,
        MovieListType.SEQUEL_RECOMMENDATIONS,
        MovieListType.FRIEND_RECOMMENDATIONS,
        MovieListType.STAR_RECOMMENDATIONS,
        MovieListType.PREMIERS,
        MovieListType.PREMIER_SERIES,
        MovieListType.NEW_SEASON_PREMIER_SERIES,
        MovieListType.PLAIN_PREMIER_SERIES,
        MovieListType.MY_SCHEDULED_SERIES,
        MovieListType.MY_FUTURE_SERIES,
        MovieListType.MY_DROPPED_SERIES,
        MovieListType.MY_FINISHED_SERIES -> fromPieces(
            listOfNotNull(
                SortFilter(
                    LinkedHashSet(listOf(sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(listOf(sortTypesFor(movieListType, withHideStatus).first())),
                    LinkedHashSet(sortTypesFor(movieListType, withHideStatus))
                ),
                GenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                ),
                CountryFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet()
                )
            )
        )
        // These types have no default filter. Passing one throws NotImplementedError instead of
        // returning a fallback, so callers must not send PERSON or ALL here.
        MovieListType.PERSON, MovieListType.ALL ->
            throw NotImplementedError("Not implemented fot type $movieListType")
    }
}

/**
 * Returns a filter with no pieces, built on a new empty set each call, so changes to one result do
 * not reach another.
 */
fun Filter.Companion.empty(): FilterImpl {
    return FilterImpl(LinkedHashSet())
}
