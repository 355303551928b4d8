/*
 * Loads one person's page from the API and turns the single response entity into a
 * PersonMovieList. doExecute reads four positional arguments and calls repository.getPerson once.
 * It then builds every section from that one response: the person's movie list, the best titles,
 * photos, Instagram pictures, awards and characters. Both movie lists look up per-movie user data
 * in result.user, keyed by the movie id as a string. No state is kept between calls, so each
 * execution depends only on its arguments and the API response.
 */
package app.interactor

import android.net.Uri
import app.api.ApiService
import com.cytavio.api.cytavio.entities.InstagramPictureEntity
import com.cytavio.api.cytavio.entities.PersonMovieListEntity
import com.cytavio.domain.entities.filter.Filter
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.MovieRelation
import com.cytavio.kinoriumapp.domain.entities.MovieType
import app.core.UseCase
import entitymapper.mapAmplua
import entitymapper.mapAward
import entitymapper.mapMovieListItem
import entitymapper.mapPerson
import entitymapper.mapPicture
import app.extension.empty
import app.model.InstagramPicture
import app.model.MovieCharacter
import app.model.PersonMovieList

/**
 * The API service is the only dependency, so the class holds no data of its own between calls.
 */
class GetPersonInteractor(
    private val repository: ApiService
) : UseCase<PersonMovieList>() {
    /**
     * Callers must pass the arguments in this order: person id, show-watched flag, category pairs,
     * sort key. Fewer than four arguments fail with an index error before the API is called.
     */
    override suspend fun doExecute(vararg params: Any?): PersonMovieList {
        // These are hard casts, so a null or wrongly typed argument throws here instead of
        // reaching the API.
        val personId: Int = params[0] as Int
        val showWatchedItems: Boolean = params[1] as Boolean
        // Generic types are erased at runtime, so this cast checks only that the object is a List.
        // A wrong element type fails later, wherever a pair is read.
        val categories: List<Pair<String, Any?>> = params[2] as List<Pair<String, Any?>>
        // The sort key may be null and is passed to the API unchanged.
        val sort: String? = params[3] as String?

        val result: PersonMovieListEntity = repository.getPerson(personId, showWatchedItems, categories, sort)

        // Each main-list item is mapped as marked and then rebuilt. Amplua, role, the new,
        // future-premier and new-episode flags, and listSequence come from the person's movie
        // entity instead. A missing amplua gives an empty list and a missing role gives an empty
        // string. Two fields are forced to null and the relation is NOTHING. The best list puts
        // the "movie" entries before the "serial" entries, so 3 movies and 2 serials give 5
        // unmarked items with the movies first. Instagram pictures always get ratio 1, and any
        // type other than video or album gets icon 0. Characters without a picture are dropped.
        // The filter is always empty.
        return PersonMovieList(
            person = result.person.mapPerson(),
            items = result.list.map { entity ->
                val item = entity.mapMovieListItem(
                    isGrid = true,
                    showAtWebButton = false,
                    showCollectionButton = false,
                    isMarked = true,
                    relationType = null,
                    userData = result.user?.get(entity.id.toString()),
                    showStatus = true,
                    movieScreenAsPopup = false
                )
                // Amplua, role, sequence and release flags are taken from the person's movie entity
                MovieListItem(
                    item.id,
                    item.type,
                    item.title,
                    item.originalTitle,
                    item.year,
                    item.seriesYears,
                    item.imageUrl,
                    item.genres,
                    item.durationMinutes,
                    item.countriesWithDirector,
                    item.ratingFriends,
                    item.rating,
                    item.ratingCritics,
                    item.ratingImdb,
                    entity.personAmplua?.let { listOf(mapAmplua(it)) } ?: listOf(),
                    entity.personRole ?: "",
                    item.premierDate,
                    item.ageRating,
                    item.is3D,
                    item.isIMAX,
                    entity.isNew,
                    item.isReRelease,
                    entity.isFuturePremier,
                    entity.isNewEpisode,
                    item.top500Rank,
                    item.worldwideRank,
                    item.premierStatusBlocked,
                    item.userEvent,
                    item.highlightTitleIfPremier,
                    item.nextEpisodes,
                    item.currentEpisode,
                    null,
                    item.note,
                    item.isNewSeason,
                    item.secondaryUserEvent,
                    entity.listSequence,
                    item.showSeriesBadge,
                    item.showWorldPremierBadge,
                    item.trailer,
                    item.directoryCount,
                    null,
                    item.isFirstSeason,
                    MovieRelation.NOTHING
                )
            },
            hasMore = result.hasMore,
            totalCount = result.count,
            filter = Filter.empty(),
            best = ((result.best?.get("movie") ?: listOf()) + (result.best?.get("serial") ?: listOf())).map { entity ->
                entity.mapMovieListItem(
                    isGrid = true,
                    showAtWebButton = false,
                    showCollectionButton = false,
                    isMarked = false,
                    relationType = null,
                    userData = result.user?.get(entity.id.toString()),
                    showStatus = true,
                    movieScreenAsPopup = false
                )
            },
            photos = result.person.photo?.map { it.mapPicture(null) } ?: listOf(),
            instagramPhotos = result.person.instagramPhoto?.map { it: InstagramPictureEntity ->
                InstagramPicture(
                    uri = Uri.parse(it.uriString),
                    externalUri = Uri.parse("https://www.instagram.com/p/${it.id}/"),
                    ratio = 1f,
                    iconRes = when(it.type) {
                        "video" -> R.drawable.ic_instagram_video
                        "album" -> R.drawable.ic_instagram_album
                        else -> 0
                    }
                )
            } ?: listOf(),
            awards = result.awards?.list?.map { award ->
                mapAward(award)
            } ?: listOf(),
            characters = result.characters.mapNotNull { characterEntity ->
                characterEntity.characterPicture?.mapPicture(null)?.let { pictureEntity ->
                    MovieCharacter(
                        movie = Movie.empty.copy(
                            id = characterEntity.movieId,
                            title = characterEntity.movieTitle,
                            originalTitle = characterEntity.originalMovieTitle,
                            type = if (characterEntity.isSeries) MovieType.SERIES else MovieType.MOVIE,
                            year = characterEntity.year,
                            seriesYears = Pair(characterEntity.startSeriesYear, characterEntity.endSeriesYear)
                        ),
                        personAge = characterEntity.personAge,
                        roleName = characterEntity.roleName,
                        originalRoleName = characterEntity.originalRoleName,
                        picture = pictureEntity
                    )
                }
            }
        )
    }
}
