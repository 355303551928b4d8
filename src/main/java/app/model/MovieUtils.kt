/*
 * Converts list items and full movies into BaseMovie. From a MovieListItem, the details it lacks
 * are filled with defaults: year 0 when null, no picture, zero runtimes, and empty genres, special
 * genres and countries. From a Movie, every field is copied across except listSequence, which is
 * set to 0.
 */
package app.model

import com.cytavio.kinoriumapp.domain.entities.BaseMovie
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem

internal fun MovieListItem.toBaseMovie() = BaseMovie(
    id = this.id,
    type = this.type,
    title = this.title,
    originalTitle = this.originalTitle,
    imageUrl = this.imageUrl,
    year = this.year ?: 0,
    seriesYears = this.seriesYears,
    picture = null,
    runtime = 0,
    seriesRuntime = 0,
    genres = emptyList(),
    specialGenres = emptyList(),
    countries = emptyList(),
    ratings = setOf(
        this.rating,
        this.ratingFriends,
        this.ratingCritics,
        this.ratingImdb
    ),
    userEvent = this.userEvent,
    listSequence = this.listSequence
)

internal fun Movie.toBaseMovie() = BaseMovie(
    id = this.id,
    type = this.type,
    title = this.title,
    originalTitle = this.originalTitle,
    imageUrl = this.imageUrl,
    year = this.year,
    seriesYears = this.seriesYears,
    picture = this.picture,
    runtime = this.runtime,
    seriesRuntime = this.seriesRuntime,
    genres = this.genres,
    specialGenres = this.specialGenres,
    countries = this.countries,
    ratings = this.ratings,
    userEvent = this.userEvent,
    listSequence = 0
)
