/*
 * Turns a tap on a movie tag into navigation. Tags with a trend type open a movie list screen
 * chosen by that type, and for recommendations by the subtype as well; rank tags do nothing. Tags
 * without a trend type open ticket buying when their text equals the localized buy-tickets string.
 * Otherwise they open the navigator list, filtered by the tag's special genre when it has one.
 */
package app.movie.fragment

import settings.LanguageRegistry
import app.di.ServiceLocator
import androidx.navigation.fragment.findNavController
import app.extension.forMovieListType
import app.extension.locale
import app.extension.fromPieces
import app.navigation.MovieListFragmentAction
import app.model.TrendSubtype
import app.model.TrendType
import app.model.sortTypesFor
import app.movie.ui.MovieTagItem
import app.navigation.LocationProvider
import app.navigation.MovieListTypesFragmentAction
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.domain.entities.filter.SpecialGenreFilter
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.MovieListTypeGroup
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment
import java.util.LinkedHashSet

/**
 * Обработчик нажатий на тэги фильма
 */
class MovieTagClickHandler(private val fragment: MovieFragment) : (NamedItem?, MovieTagItem) -> Unit {
    override fun invoke(namedItem: NamedItem?, movieTagItem: MovieTagItem) {
        val trendType = movieTagItem.trendType
        if (trendType != null) {
            val navController = fragment.findNavController()
            when (trendType) {
                TrendType.WORLD_CINEMA -> {
                    // World cinema opens the in-theaters group, unlike CINEMA_TODAY, which uses
                    // the movies group.
                    navController.navigate(MovieListTypesFragmentAction(MovieListTypeGroup.MOVIES_IN_THEATERS, MovieListType.WORLD_IN_THEATERS))
                }
                TrendType.TOP250 -> {
                    // Both top collections are built the same way and differ only in the first
                    // argument, 300 here and 301 for TOP250TV. The title comes from the
                    // application's top500 string, and the sort is the first type sortTypesFor
                    // returns for collections, which throws if that list is empty.
                    val collection = Collection(300, (ServiceLocator.get(App::class.java) as App).getString(R.string.top500), 0, 0, 0, 500, true, sortTypesFor(MovieListType.COLLECTION, false).first())
                    val viewAction = MovieListFragmentAction(MovieListType.COLLECTION, null, collection, null, null, null)
                    navController.navigate(viewAction)
                }
                TrendType.TOP250TV -> {
                    val collection = Collection(301, (ServiceLocator.get(App::class.java) as App).getString(R.string.top500), 0, 0, 0, 500, true, sortTypesFor(MovieListType.COLLECTION, false).first())
                    val action = MovieListFragmentAction(MovieListType.COLLECTION, null, collection, null, null, null)
                    navController.navigate(action)
                }
                TrendType.PREMIERES -> {
                    navController.navigate(MovieListTypesFragmentAction(MovieListTypeGroup.MOVIES, MovieListType.PREMIERS))
                }
                TrendType.CINEMA_TODAY -> {
                    navController.navigate(MovieListTypesFragmentAction(MovieListTypeGroup.MOVIES, MovieListType.IN_THEATERS))
                }
                TrendType.ONLINE -> {
                    navController.navigate(MovieListTypesFragmentAction(MovieListTypeGroup.MOVIES, MovieListType.ONLINE))
                }
                TrendType.TV -> navController.navigate(MovieListTypesFragmentAction(MovieListTypeGroup.SERIES, MovieListType.POPULAR_SERIES))
                TrendType.RECOMMENDATIONS -> {
                    // A missing subtype falls back to the same movie recommendations list as
                    // MOVIES.
                    val action = when (movieTagItem.trendSubtype) {
                        TrendSubtype.MOVIES -> MovieListTypesFragmentAction(MovieListTypeGroup.MOVIE_RECOMMENDATIONS, MovieListType.MOVIE_RECOMMENDATIONS)
                        TrendSubtype.TV_SHOWS -> MovieListTypesFragmentAction(MovieListTypeGroup.SERIES, MovieListType.SERIES_RECOMMENDATIONS)
                        TrendSubtype.FRIENDS -> MovieListTypesFragmentAction(MovieListTypeGroup.MOVIE_RECOMMENDATIONS, MovieListType.FRIEND_RECOMMENDATIONS)
                        TrendSubtype.SEQUELS_OR_PREQUELS -> MovieListTypesFragmentAction(MovieListTypeGroup.MOVIE_RECOMMENDATIONS, MovieListType.SEQUEL_RECOMMENDATIONS)
                        null -> MovieListTypesFragmentAction(MovieListTypeGroup.MOVIE_RECOMMENDATIONS, MovieListType.MOVIE_RECOMMENDATIONS)
                    }
                    navController.navigate(action)
                }
                TrendType.MY_SERIES -> {
                    navController.navigate(MovieListTypesFragmentAction(MovieListTypeGroup.SERIES, MovieListType.MY_SERIES))
                }
                // Rank tags only show the rank: they open no list.
                TrendType.TOP_500_RANK, TrendType.WORLDWIDE_RANK -> {}
            }
        } else {
            // The match is on displayed text against the string resource in the current context,
            // so the tag text must be that same localized string for tickets to open.
            if (movieTagItem.text == fragment.requireContext().getString(R.string.buy_tickets)) {
                val defaultLocale = fragment.preferences.locale().value
                // A location is requested first only when the preferred locale's country equals
                // LanguageRegistry.UKRAINE, and the tickets then open in its callback with that
                // location. In every other case they open at once with no location.
                if (defaultLocale.country == LanguageRegistry.UKRAINE) {
                    LocationProvider.INSTANCE.requestLocation(fragment.requireContext()) { location -> fragment.movieViewModel.openTickets(fragment.requireContext(), location) }
                } else
                    fragment.movieViewModel.openTickets(fragment.requireContext(), null)
            } else {
                // The filter is null when the tag has no special genre. Otherwise the navigator's
                // default filter for the user's pro flag is merged with a SpecialGenreFilter
                // holding the genre in its first and third sets, with an empty second set.
                fragment.findNavController().navigate(MovieListFragmentAction(MovieListType.NAVIGATOR, movieTagItem.specialGenre?.let { Filter.forMovieListType(MovieListType.NAVIGATOR, fragment.settings.userState.value.pro, fragment.requireContext()).merged(fromPieces(listOf(SpecialGenreFilter(LinkedHashSet(listOf(it)), LinkedHashSet(), LinkedHashSet(listOf(it)))))) }, null, null, null, null))
            }
        }
    }

}
