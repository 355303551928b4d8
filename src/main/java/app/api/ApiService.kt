/*
 * Declares the suspending catalogue requests as one contract, so callers depend on this interface
 * and not on the class that talks to the server. Each call returns its entity directly, with no
 * result wrapper in the signature, and must be called from a coroutine. Filters travel as lists of
 * name and value pairs whose values may be null. Paging is by page number, with a page size
 * wherever the caller sets one.
 */
package app.api

import com.cytavio.api.cytavio.entities.AwardListEntity
import com.cytavio.api.cytavio.entities.CollectionCategoryListEntity
import com.cytavio.api.cytavio.entities.CriticReviewListEntity
import com.cytavio.api.cytavio.entities.EpisodeListEntity
import com.cytavio.api.cytavio.entities.EventListEntity
import com.cytavio.api.cytavio.entities.FilteredMovieListEntity
import com.cytavio.api.cytavio.entities.MovieEntity
import com.cytavio.api.cytavio.entities.MovieListEntity
import com.cytavio.api.cytavio.entities.NewsListEntity
import com.cytavio.api.cytavio.entities.ObjectEntity
import com.cytavio.api.cytavio.entities.PersonListEntity
import com.cytavio.api.cytavio.entities.PersonMovieListEntity
import com.cytavio.api.cytavio.entities.PersonPhotosListEntity
import com.cytavio.api.cytavio.entities.PhotosListEntity
import com.cytavio.api.cytavio.entities.SearchResultListEntity
import com.cytavio.api.cytavio.entities.StatusEventEntity
import com.cytavio.api.cytavio.entities.TrailerListEntity
import com.cytavio.api.cytavio.entities.TriviaListEntity
import com.cytavio.api.cytavio.entities.UserDataEntity
import com.cytavio.api.cytavio.entities.UserSeriesDataEntity

/**
 * The catalogue calls of the server (movies, persons, lists, events, photos, news, statuses);
 * implemented by com.cytavio.api.cytavio.repository.MovieRepository.
 */
interface ApiService {
    suspend fun getMovie(id: Int): MovieEntity

    suspend fun getCast(id: Int): PersonListEntity

    /**
     * The same id is read according to isMovie; getTrivia and getNews take the same flag.
     */
    suspend fun getAwards(id: Int, isMovie: Boolean): AwardListEntity

    suspend fun getTrivia(id: Int, isMovie: Boolean): TriviaListEntity

    /**
     * userId is nullable, so the list can be asked for without naming a user.
     */
    suspend fun getCollectionList(userId: Int?): CollectionCategoryListEntity

    suspend fun getCriticReviewList(id: Int): CriticReviewListEntity

    /**
     * filter is an ordered list of pairs rather than a map, so a name may repeat and order is
     * kept; the type allows a null value in any pair.
     */
    suspend fun getMovieList(
        listType: String, listId: Int, groupId: Int, productionStatus: String?, page: Int,
        onlyAvailable: Boolean, filter: List<Pair<String, Any?>>, reversedSort: Boolean,
    ): FilteredMovieListEntity

    suspend fun getDirectoryMovieList(
        genreId: Int, listId: String?, page: Int, onlyAvailable: Boolean, filter: List<Pair<String, Any?>>,
        presentationMode: String?, reversedSort: Boolean, releaseDates: Boolean, pageSize: Int,
    ): FilteredMovieListEntity

    suspend fun getEventList(
        type: String?, anonymous: Boolean, friend: Boolean, userId: Int, filter: List<Pair<String, Any?>>?,
        presentationMode: String?, reversedSort: Boolean, ownList: Boolean, page: Int, pageSize: Int,
    ): EventListEntity

    /**
     * page here is a nullable String, unlike the Int pages of the other list calls.
     */
    suspend fun getEpisodeList(id: Int, page: String?, withoutWatched: Boolean, ascending: Boolean): EpisodeListEntity

    suspend fun getMoviePhotos(id: Int, type: String?): PhotosListEntity

    suspend fun getPersonPhotos(id: Int, type: String?): PersonPhotosListEntity

    suspend fun getNews(isMovie: Boolean, id: Int, date: String?, page: Int): NewsListEntity

    suspend fun getPerson(id: Int, showWatched: Boolean, categories: List<Pair<String, Any?>>?, sort: String?): PersonMovieListEntity

    suspend fun getQuickSearchMovieList(query: String): SearchResultListEntity

    suspend fun getSearchMovieList(page: Int, query: String?, type: String?): SearchResultListEntity

    suspend fun getRandomMovieList(): MovieListEntity

    /**
     * Both movieId and personId are nullable, so the signature lets a call give either, both or
     * neither.
     */
    suspend fun getVideoList(movieId: Int?, personId: Int?, page: Int, pageSize: Int): TrailerListEntity

    suspend fun getExternalEntity(url: String): ObjectEntity

    /**
     * Apart from id and isNow, every field is nullable, so a call may leave any of them out.
     */
    suspend fun setMovieStatus(
        id: Int, status: String?, isNow: Boolean, rating: Int?, comment: String?,
        episodes: List<Int>?, season: Int?, date: String?,
    ): StatusEventEntity

    suspend fun removeMovieStatus(id: Int, field: String?, season: Int?): UserDataEntity

    /**
     * season and rating are required here while checked and comment may be null, and the reply is
     * series data rather than a status event.
     */
    suspend fun setSeasonRating(id: Int, season: Int, checked: Boolean?, rating: Int, comment: String?): UserSeriesDataEntity
}
