package app.movie.fragment

import settings.LanguageRegistry
import app.di.ServiceLocator
import app.directions.ActionFactory
import app.extension.forMovieListType
import app.extension.locale
import app.extension.toFilter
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
class MovieTagClickHandler(private val fragment: MovieFragment) : (NamedItem, MovieTagItem) -> Unit {
    /**
     * Tags with a trend type open the matching list screen. Other tags open tickets or the
     * navigator.
     */
    override fun invoke(namedItem: NamedItem, movieTagItem: MovieTagItem) {
        val trendType = movieTagItem.trendType
        if (trendType != null) {
            val navController = j6.c_2.a(fragment)
            when (trendType) {
                TrendType.WORLD_CINEMA -> {
                    navController.e(MovieListTypesFragmentAction(MovieListTypeGroup.MOVIES_IN_THEATERS, MovieListType.WORLD_IN_THEATERS))
                }
                TrendType.TOP250 -> {
                    // TOP250 and TOP250TV build the same collection except for its id (300 vs
                    // 301). Both take the R.string.top500 title and the first COLLECTION sort
                    // type.
                    val collection = Collection(300, (ServiceLocator.get(App::class.java) as App).getString(R.string.top500), 0, 0, 0, 500, true, MovieListType.COLLECTION.sortTypesFor(false).first())
                    val viewAction = ActionFactory.listAction(MovieListType.COLLECTION, collection = collection)
                    navController.e(viewAction)
                }
                TrendType.TOP250TV -> {
                    val collection = Collection(301, (ServiceLocator.get(App::class.java) as App).getString(R.string.top500), 0, 0, 0, 500, true, MovieListType.COLLECTION.sortTypesFor(false).first())
                    val action = ActionFactory.listAction(MovieListType.COLLECTION, collection = collection)
                    navController.e(action)
                }
                TrendType.PREMIERES -> {
                    navController.e(MovieListTypesFragmentAction(MovieListTypeGroup.MOVIES, MovieListType.PREMIERS))
                }
                TrendType.CINEMA_TODAY -> {
                    navController.e(MovieListTypesFragmentAction(MovieListTypeGroup.MOVIES, MovieListType.IN_THEATERS))
                }
                TrendType.ONLINE -> {
                    navController.e(MovieListTypesFragmentAction(MovieListTypeGroup.MOVIES, MovieListType.ONLINE))
                }
                TrendType.TV -> navController.e(MovieListTypesFragmentAction(MovieListTypeGroup.SERIES, MovieListType.POPULAR_SERIES))
                TrendType.RECOMMENDATIONS -> {
                    val action = when (movieTagItem.trendSubtype) {
                        TrendSubtype.MOVIES -> MovieListTypesFragmentAction(MovieListTypeGroup.MOVIE_RECOMMENDATIONS, MovieListType.MOVIE_RECOMMENDATIONS)
                        TrendSubtype.TV_SHOWS -> MovieListTypesFragmentAction(MovieListTypeGroup.SERIES, MovieListType.SERIES_RECOMMENDATIONS)
                        TrendSubtype.FRIENDS -> MovieListTypesFragmentAction(MovieListTypeGroup.MOVIE_RECOMMENDATIONS, MovieListType.FRIEND_RECOMMENDATIONS)
                        TrendSubtype.SEQUELS_OR_PREQUELS -> MovieListTypesFragmentAction(MovieListTypeGroup.MOVIE_RECOMMENDATIONS, MovieListType.SEQUEL_RECOMMENDATIONS)
                        // A missing subtype falls back to the same movie recommendations as
                        // MOVIES.
                        null -> MovieListTypesFragmentAction(MovieListTypeGroup.MOVIE_RECOMMENDATIONS, MovieListType.MOVIE_RECOMMENDATIONS)
                    }
                    navController.e(action)
                }
                TrendType.MY_SERIES -> {
                    navController.e(MovieListTypesFragmentAction(MovieListTypeGroup.SERIES, MovieListType.MY_SERIES))
                }
            }
        } else {
            // The ticket tag is recognised only by its displayed text matching the localised
            // buy_tickets string.
            if (movieTagItem.text == fragment.Q().getString(R.string.buy_tickets)) {
                val defaultLocale = fragment.preferences.value.locale().config()
                // Only for a Ukraine locale is location requested first, with MovieLocationHandler
                // taking the result. Elsewhere tickets open with null.
                if (defaultLocale.country == LanguageRegistry.UKRAINE) {
                    LocationProvider.instance.requestLocation(fragment.Q(), MovieLocationHandler(fragment))
                } else
                    fragment.movieViewModel.openTickets(fragment.Q(), null)
            } else {
                // Without a special genre the navigator opens with a null filter. Otherwise the
                // default navigator filter for the user's Pro status is merged with a
                // SpecialGenreFilter holding just that genre in its first and third sets.
                j6.c_2.a(fragment).e(ActionFactory.listAction(MovieListType.NAVIGATOR, movieTagItem.specialGenre?.let { Filter.forMovieListType(MovieListType.NAVIGATOR, fragment.settings.hasPro(), fragment.Q()).merged(listOf(SpecialGenreFilter(LinkedHashSet(listOf(it)), LinkedHashSet(), LinkedHashSet(listOf(it)))).toFilter()) }))
            }
        }
    }

}
