/*
 * Each override packs its parameters into an array of name-value pairs, in parameter order, and
 * passes it with a write flag to session.call. The call's type argument is inferred from the
 * declared return type, so the answer comes back as the matching entity. The flag is true only for
 * setMovieStatus, removeMovieStatus and setSeasonRating. Nullable parameters still go out as pairs
 * holding null rather than being left out, and no method checks, converts or caches anything.
 */
package com.cytavio.api.cytavio.repository

import api.WsConnection
import app.api.ApiService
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
 * The catalogue calls over the app's client (WsConnection.client). The server method is the
 * repository method's name; reads are GET, writes POST. Filter pairs go in as they come.
 */
class MovieRepository(private val session: WsConnection) : ApiService {

    /**
     * A single id pair; the answer is typed as MovieEntity by the return type alone.
     */
    override suspend fun getMovie(id: Int): MovieEntity =
        session.call("getMovie", false, arrayOf("id" to id))

    override suspend fun getCast(id: Int): PersonListEntity =
        session.call("getCast", false, arrayOf("id" to id))

    /**
     * The id does not pick the record alone: isMovie is sent beside it, as in getTrivia and
     * getNews.
     */
    override suspend fun getAwards(id: Int, isMovie: Boolean): AwardListEntity =
        session.call("getAwards", false, arrayOf("id" to id, "isMovie" to isMovie))

    override suspend fun getTrivia(id: Int, isMovie: Boolean): TriviaListEntity =
        session.call("getTrivia", false, arrayOf("id" to id, "isMovie" to isMovie))

    /**
     * userId is nullable and is still sent as a pair when null.
     */
    override suspend fun getCollectionList(userId: Int?): CollectionCategoryListEntity =
        session.call("getCollectionList", false, arrayOf("userId" to userId))

    override suspend fun getCriticReviewList(id: Int): CriticReviewListEntity =
        session.call("getCriticReviewList", false, arrayOf("id" to id))

    /**
     * The fixed pairs run up to onlyAvailable, then the filter pairs are spread in, then
     * reversedSort. Example: filter [("genre", 3)] with page 2 gives listType, listId, groupId,
     * productionStatus, page=2, onlyAvailable, genre=3, reversedSort. A filter pair named like a
     * fixed one is sent as well, not instead of it.
     */
    override suspend fun getMovieList(
        listType: String, listId: Int, groupId: Int, productionStatus: String?, page: Int,
        onlyAvailable: Boolean, filter: List<Pair<String, Any?>>, reversedSort: Boolean,
    ): FilteredMovieListEntity = session.call(
        "getMovieList", false,
        arrayOf(
            "listType" to listType, "listId" to listId, "groupId" to groupId, "productionStatus" to productionStatus,
            "page" to page, "onlyAvailable" to onlyAvailable, *filter.toTypedArray(), "reversedSort" to reversedSort,
        )
    )

    /**
     * The filter pairs land between onlyAvailable and presentationMode, and pageSize is sent
     * explicitly. An empty filter list adds no pairs.
     */
    override suspend fun getDirectoryMovieList(
        genreId: Int, listId: String?, page: Int, onlyAvailable: Boolean, filter: List<Pair<String, Any?>>,
        presentationMode: String?, reversedSort: Boolean, releaseDates: Boolean, pageSize: Int,
    ): FilteredMovieListEntity = session.call(
        "getDirectoryMovieList", false,
        arrayOf(
            "genreId" to genreId, "listId" to listId, "page" to page, "onlyAvailable" to onlyAvailable,
            *filter.toTypedArray(), "presentationMode" to presentationMode, "reversedSort" to reversedSort,
            "releaseDates" to releaseDates, "pageSize" to pageSize,
        )
    )

    /**
     * filter may be null here: orEmpty turns null into an empty list, so the call then carries
     * only the nine fixed pairs.
     */
    override suspend fun getEventList(
        type: String?, anonymous: Boolean, friend: Boolean, userId: Int, filter: List<Pair<String, Any?>>?,
        presentationMode: String?, reversedSort: Boolean, ownList: Boolean, page: Int, pageSize: Int,
    ): EventListEntity = session.call(
        "getEventList", false,
        arrayOf(
            "type" to type, "anonymous" to anonymous, "friend" to friend, "userId" to userId,
            *filter.orEmpty().toTypedArray(), "presentationMode" to presentationMode, "reversedSort" to reversedSort,
            "ownList" to ownList, "page" to page, "pageSize" to pageSize,
        )
    )

    /**
     * page is a String? here, unlike the Int pages of the other lists, and is passed on unchanged,
     * null included.
     */
    override suspend fun getEpisodeList(id: Int, page: String?, withoutWatched: Boolean, ascending: Boolean): EpisodeListEntity =
        session.call(
            "getEpisodeList", false,
            arrayOf("id" to id, "page" to page, "withoutWatched" to withoutWatched, "ascending" to ascending)
        )

    override suspend fun getMoviePhotos(id: Int, type: String?): PhotosListEntity =
        session.call("getMoviePhotos", false, arrayOf("id" to id, "type" to type))

    override suspend fun getPersonPhotos(id: Int, type: String?): PersonPhotosListEntity =
        session.call("getPersonPhotos", false, arrayOf("id" to id, "type" to type))

    override suspend fun getNews(isMovie: Boolean, id: Int, date: String?, page: Int): NewsListEntity =
        session.call("getNews", false, arrayOf("isMovie" to isMovie, "id" to id, "date" to date, "page" to page))

    /**
     * categories are spliced between showWatched and sort. Null categories add nothing, leaving
     * three pairs.
     */
    override suspend fun getPerson(
        id: Int, showWatched: Boolean, categories: List<Pair<String, Any?>>?, sort: String?,
    ): PersonMovieListEntity = session.call(
        "getPerson", false,
        arrayOf("id" to id, "showWatched" to showWatched, *categories.orEmpty().toTypedArray(), "sort" to sort)
    )

    override suspend fun getQuickSearchMovieList(query: String): SearchResultListEntity =
        session.call("getQuickSearchMovieList", false, arrayOf("query" to query))

    override suspend fun getSearchMovieList(page: Int, query: String?, type: String?): SearchResultListEntity =
        session.call("getSearchMovieList", false, arrayOf("page" to page, "query" to query, "type" to type))

    /**
     * Sends an empty array, so the call carries no parameters.
     */
    override suspend fun getRandomMovieList(): MovieListEntity =
        session.call("getRandomMovieList", false, arrayOf())

    /**
     * movieId and personId are both nullable and both always sent; nothing here requires either
     * one to be set.
     */
    override suspend fun getVideoList(movieId: Int?, personId: Int?, page: Int, pageSize: Int): TrailerListEntity =
        session.call(
            "getVideoList", false,
            arrayOf("movieId" to movieId, "personId" to personId, "page" to page, "pageSize" to pageSize)
        )

    /**
     * The url goes as an ordinary string pair, and the answer is typed only as ObjectEntity.
     */
    override suspend fun getExternalEntity(url: String): ObjectEntity =
        session.call("getExternalEntity", false, arrayOf("url" to url))

    /**
     * A write, so the flag is true. episodes goes as one pair whose value is the whole list or
     * null; it is not spread into separate pairs like the filters above.
     */
    override suspend fun setMovieStatus(
        id: Int, status: String?, isNow: Boolean, rating: Int?, comment: String?,
        episodes: List<Int>?, season: Int?, date: String?,
    ): StatusEventEntity = session.call(
        "setMovieStatus", true,
        arrayOf(
            "id" to id, "status" to status, "isNow" to isNow, "rating" to rating, "comment" to comment,
            "episodes" to episodes, "season" to season, "date" to date,
        )
    )

    /**
     * Also a write. field and season are nullable and are sent as null when absent.
     */
    override suspend fun removeMovieStatus(id: Int, field: String?, season: Int?): UserDataEntity =
        session.call("removeMovieStatus", true, arrayOf("id" to id, "field" to field, "season" to season))

    /**
     * checked is a nullable Boolean, so true, false or null can reach the server; rating is a
     * plain Int and always present.
     */
    override suspend fun setSeasonRating(
        id: Int, season: Int, checked: Boolean?, rating: Int, comment: String?,
    ): UserSeriesDataEntity = session.call(
        "setSeasonRating", true,
        arrayOf("id" to id, "season" to season, "checked" to checked, "rating" to rating, "comment" to comment)
    )
}
