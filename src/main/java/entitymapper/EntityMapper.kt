/*
 * Converts API response entities into the app's domain and list models, filling defaults for
 * missing or unparsable fields and dropping items that cannot be mapped. Several mappers look up
 * objects through ServiceLocator: the App context, to match localized strings against enum values;
 * Preferences, for reported user and event ids; and UserManager, for banned users. The locator
 * must therefore be set up before mapping starts. mapToMovie builds the full Movie, and
 * mapMovieListItem reuses it through toMovieListItem before overriding list-specific fields. The
 * list, event and profile mappers call these two for each movie they contain, and share smaller
 * mappers for ratings, pictures, episodes and named items.
 */
package entitymapper

import app.model.Amplua
import app.model.Attachment
import app.model.Award
import app.model.Box
import app.model.CollectionCategoryList
import app.model.Critic
import app.model.CriticEvent
import app.model.DisabledSetting
import app.model.EventList
import app.model.EventLog
import app.model.ExternalUser
import app.model.MovieList
import app.model.MovieRelationType
import app.model.MovieTrend
import app.model.TrendSubtype
import app.model.TrendType
import app.model.Nomination
import app.model.Notification
import app.model.NotificationCategory
import app.model.NotificationStatus
import app.model.ParentalGuide
import app.model.ParentalSeverity
import app.model.Person
import app.model.PictureRelation
import app.model.PremierDate
import app.model.PremierRegion
import app.model.SelectionType
import app.model.ProductionCompany
import app.model.ProductionStatus
import app.model.SocialNetwork
import app.model.SocialNetworkType
import app.model.SoundtrackSource
import app.model.TrailerItem
import app.model.User
import app.model.UserList
import app.model.UserListItem
import app.model.UserStatusCounter
import app.model.Vod
import app.model.fromLocalizedName
import app.model.ratingOf
import app.model.ratingOrNull
import app.model.sortTypesFor
import app.model.toMovieRelation
import android.content.Context
import android.net.Uri
import android.util.Size
import com.cytavio.api.cytavio.entities.AmpluaEntity
import com.cytavio.api.cytavio.entities.AttachmentEntity
import com.cytavio.api.cytavio.entities.AwardEntity
import com.cytavio.api.cytavio.entities.CollectionCategoryListEntity
import com.cytavio.api.cytavio.entities.CriticEventEntity
import com.cytavio.api.cytavio.entities.EpisodeEntity
import com.cytavio.api.cytavio.entities.EventListEntity
import com.cytavio.api.cytavio.entities.EventLogEntity
import com.cytavio.api.cytavio.entities.ExternalUserEntity
import com.cytavio.api.cytavio.entities.FilteredMovieListEntity
import com.cytavio.api.cytavio.entities.MovieEntity
import com.cytavio.api.cytavio.entities.MovieListEntity
import com.cytavio.api.cytavio.entities.NamedEntity
import com.cytavio.api.cytavio.entities.NotificationEntity
import com.cytavio.api.cytavio.entities.PersonEntity
import com.cytavio.api.cytavio.entities.PictureEntity
import com.cytavio.api.cytavio.entities.ProductionStatusEntity
import com.cytavio.api.cytavio.entities.RatingEntity
import com.cytavio.api.cytavio.entities.SocialNetworkEntity
import com.cytavio.api.cytavio.entities.StatusEventEntity
import com.cytavio.api.cytavio.entities.TrailerItemEntity
import com.cytavio.api.cytavio.entities.UserDataEntity
import com.cytavio.api.cytavio.entities.UserDirectoryEntity
import com.cytavio.api.cytavio.entities.UserEntity
import com.cytavio.api.cytavio.entities.UserListEntity
import com.cytavio.domain.entities.EntityType
import com.cytavio.domain.entities.MovieListType
import com.cytavio.domain.entities.SortType
import com.cytavio.domain.entities.Status
import com.cytavio.domain.entities.UserDirectory
import com.cytavio.domain.entities.filter.CountryFilter
import com.cytavio.domain.entities.filter.GenreFilter
import com.cytavio.domain.entities.filter.NamedItem
import com.cytavio.domain.entities.filter.SpecialGenreFilter
import com.cytavio.domain.entities.filter.VodFilter
import com.cytavio.domain.entities.filter.YearFilter
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Collection
import com.cytavio.kinoriumapp.domain.entities.CollectionList
import com.cytavio.kinoriumapp.domain.entities.Episode
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.domain.entities.MovieRelation
import com.cytavio.kinoriumapp.domain.entities.MovieType
import com.cytavio.kinoriumapp.domain.entities.Named
import com.cytavio.kinoriumapp.domain.entities.PersonListItem
import com.cytavio.kinoriumapp.domain.entities.PersonSex
import com.cytavio.kinoriumapp.domain.entities.PhotoType
import com.cytavio.kinoriumapp.domain.entities.Picture
import com.cytavio.kinoriumapp.domain.entities.Rating
import com.cytavio.kinoriumapp.domain.entities.RatingType
import com.cytavio.kinoriumapp.domain.entities.SoundtrackAlbum
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import com.cytavio.kinoriumapp.domain.entities.SubscriptionCategory
import com.cytavio.kinoriumapp.domain.entities.UriTemplate
import com.cytavio.kinoriumapp.preferences.Preferences
import java.util.Date
import app.di.ServiceLocator
import app.auth4.UserManager
import kotlin.math.roundToInt
import app.movie.ui.FullCastSectionItem
import app.extension.fromPieces
import app.extension.formatNumber
import app.extension.parseExternalType
import app.extension.parseUri
import app.extension.toUriTemplate
import app.extension.DateFormats
import app.extension.toIntRangeList
import app.domain.EmailSubscriptionType
import common.DateConstants

/**
 * Maps each user entity with mapUser and passes the paging flag and total count through unchanged.
 */
fun mapUserList(userListEntity: UserListEntity) =
    UserList(
        userListEntity.list.map { mapUser(it) },
        userListEntity.hasMore,
        userListEntity.count
    )

/**
 * A user counts as pro whenever the pro object is present at all, whatever its contents. A missing
 * screen name becomes an empty string.
 */
fun mapUser(userEntity: UserEntity) =
    UserListItem(
        userEntity.id,
        userEntity.screenName.orEmpty(),
        userEntity.imageUrl.toUriTemplate(),
        userEntity.is_followed_by_me,
        userEntity.is_my_follower,
        userEntity.similarityCount,
        userEntity.similarityPercent,
        userEntity.mutualFriendCount,
        userEntity.isPrivate,
        userEntity.externalName,
        userEntity.externalType.parseExternalType(),
        userEntity.pro != null
    )

/**
 * Builds the year filter bounds from the numeric ids only. Ids that do not parse as integers are
 * ignored. With ids "1999", "2005" and "x" the bounds are 1999 and 2005. An empty list, or one
 * with no numeric id, falls back to 1900 through the current year.
 */
fun mapYearFilter(yearFilter: List<NamedEntity>): YearFilter {
    val years = yearFilter.mapNotNull { it.id.toIntOrNull() }
    val startYear = years.minOrNull() ?: 1900
    val endYear = years.maxOrNull() ?: DateConstants.currentYear

    return YearFilter(
        LinkedHashSet(toIntRangeList(startYear, endYear)),
        LinkedHashSet(toIntRangeList(startYear, endYear)),
        LinkedHashSet(toIntRangeList(startYear, endYear))
    )
}

/**
 * Keeps only the type, title, hidden flag and the two counts. The picture is null and both text
 * fields are empty, so callers that need them must fill them in themselves.
 */
fun mapAmplua(amplua: AmpluaEntity) =
    Amplua(
        null,
        amplua.type,
        amplua.title,
        "",
        "",
        amplua.isHidden,
        amplua.count,
        amplua.countFiltered
    )

/**
 * Returns null for any attachment that cannot be shown: an unknown type (create returns null), an
 * empty or inverted span, or a non-positive id on anything other than a URL.
 */
fun mapAttachment(attachmentEntity: AttachmentEntity): Attachment? {
    val id = attachmentEntity.id
    val start = attachmentEntity.start
    val end = attachmentEntity.end

    // The name argument is null here; for URL entities the href is added below by rebuilding the
    // entity.
    var entityType =
        EntityType.create(id, attachmentEntity.type, null) ?: return null

    // A span with end equal to start, such as 5..5, is rejected. URL attachments are exempt from
    // the id check, so a URL with id 0 still passes.
    if (end <= start || (id <= 0 && entityType !is EntityType.UrlEntity))
        return null

    // The UrlEntity from create carries no link, so it is rebuilt with the same id and the
    // attachment's href.
    if (entityType is EntityType.UrlEntity) {
        entityType =
            EntityType.UrlEntity(
                entityType.id,
                attachmentEntity.href
            )
    }

    return Attachment(
        start,
        end,
        entityType
    )
}

/**
 * For the award image, only size entries that have both a width and a height are kept. An entry
 * missing either one is dropped rather than given a zero dimension. A nomination without a year
 * gets an empty string, and its relation name falls back to the original name when the localized
 * one is blank.
 */
fun mapAward(awardEntity: AwardEntity) =
    Award(
        awardEntity.id,
        awardEntity.title,
        awardEntity.image?.let { image ->
            Picture(
                emptyList(),
                Uri.parse(image.externalUriString),
                image.sizes
                    .mapValues { (_, size) -> size["width"] to size["height"] }
                    .filterValues { it.first != null && it.second != null }
                    .mapValues { (_, size) -> Size(size.first!!.toInt(), size.second!!.toInt()) },
                image.uriString.toUriTemplate(),
                null,
                null
            )
        },
        awardEntity.nominations.map { nominationEntity ->
            Nomination(
                nominationEntity.id,
                nominationEntity.isWin,
                nominationEntity.title,
                nominationEntity.year ?: "",
                nominationEntity.relation?.let { relation ->
                    EntityType.create(
                        relation.id,
                        relation.type,
                        relation.name.ifBlank { relation.originalName }
                    )
                }
            )
        }
    )

/**
 * Watched and future counts are looked up by the collection item's id rendered as a string. A
 * missing key or a non-numeric value gives 0. The category list itself is built with the paging
 * flag false and count 0, and so is each inner CollectionList.
 */
fun mapCollectionCategoryList(collectionCategoryListEntity: CollectionCategoryListEntity) =
    CollectionCategoryList(
        collectionCategoryListEntity.collections.map { collection ->
            CollectionList(
                collection.id,
                collection.name,
                collection.list.map { collectionItem ->
                    Collection(
                        collectionItem.id,
                        collectionItem.name,
                        collectionItem.sequence,
                        collectionCategoryListEntity.watchedCount[collectionItem.id.toString()]?.toIntOrNull() ?: 0,
                        collectionCategoryListEntity.futureCount[collectionItem.id.toString()]?.toIntOrNull() ?: 0,
                        collectionItem.count,
                        collectionItem.showOrderSort,
                        SortType.fromLocalizedName(
                            collectionItem.defaultSort,
                            ServiceLocator.get(App::class.java).applicationContext
                        )?.let {
                            // USER_RATING from the server becomes MY_RATING. A sort name that
                            // matches no SortType in the current locale falls back to the first
                            // sort type offered for collections.
                            if (it == SortType.USER_RATING) SortType.MY_RATING else it
                        } ?: sortTypesFor(MovieListType.COLLECTION, false).first()
                    )
                },
                false,
                0
            )
        },
        false,
        0
    )

/**
 * The user's episode rating is kept only in 1..10, so 0 or 11 becomes null. Days from today is
 * computed only when the episode has a date.
 */
fun mapEpisode(episodeEntity: EpisodeEntity) =
    Episode(
        episodeEntity.id,
        episodeEntity.season,
        episodeEntity.number,
        episodeEntity.date,
        episodeEntity.name,
        episodeEntity.originalName,
        episodeEntity.isBlocked,
        episodeEntity.isChecked,
        episodeEntity.date?.let { DateFormats.daysFromToday(it) },
        // Cytavio rating first, then IMDb, skipping empty values
        episodeEntity.ratingData
            .mapRatings()
            .let {
                // If neither Cytavio nor IMDb has a usable value, the first rating is taken as
                // is, even if it is blank. With no ratings the result is null.
                it.find { rating -> rating.type == RatingType.CYTAVIO }
                    ?.takeIf { rating -> !rating.value.isBlank() && rating.value != "-" }
                    ?: it.find { rating -> rating.type == RatingType.IMDB }
                        ?.takeIf { rating -> !rating.value.isBlank() && rating.value != "-" }
                    ?: it.firstOrNull()
            },
        episodeEntity.userRating.takeIf { it in 1..10 },
        episodeEntity.movieId
    )

/**
 * Builds a minimal EventLog with only the rating, status and isNow filled in; every other field is
 * empty, zero or false. The status is matched by the enum's toString, and an unknown status string
 * gives null.
 */
fun mapUserData(userData: UserDataEntity): EventLog {
    return EventLog(
        "",
        0,
        false,
        false,
        userData.rating.takeIf { it in 1..10 },
        Status.values().find { it.toString() == userData.status },
        null,
        false,
        userData.isNow,
        0,
        "",
        0,
        emptyList()
    )
}

/**
 * Only critic and status events are kept; any other event subtype maps to null and is dropped. The
 * total count prefers counters["total"] over the plain count. Each filter starts with two empty
 * sets and lists the options received from the server as its third set.
 */
fun mapEventList(eventListEntity: EventListEntity) =
    EventList(
        eventListEntity.list.mapNotNull { event ->
            when (event) {
                is CriticEventEntity -> CriticEvent(
                    event.movie.mapToMovie(),
                    event.critic.let { critic ->
                        Critic(
                            critic.id,
                            parseUri(critic.background.toUriTemplate().uriString("320")),
                            "\u201c\u2060${critic.comment}\u2060\u201e",
                            critic.rating
                                ?.toInt()
                                ?.takeIf { it in 1..5 }
                                ?.let { rating ->
                                    (1..5).joinToString(" ") { star -> if (star <= rating) "★" else "☆" }
                                } ?: "",
                            critic.signature
                        )
                    }
                )
                is StatusEventEntity -> event.event.mapToEventLog()
                    ?.takeIf {
                        // Events from users the current user reported, or whom the server banned
                        // while the app runs (UserManager.userChannel), are dropped. An event with
                        // no user is checked with id -1.
                        !ServiceLocator.get(Preferences::class.java).rawReportedUserIds.value
                            .split(",").mapNotNull { it.toIntOrNull() }
                            .contains(event.user?.id ?: -1) &&
                            (event.user?.id ?: -1) !in ServiceLocator.get(UserManager::class.java).userChannel.value
                    }
                    ?.let {
                        // Movies in the event feed are mapped as grid items with the collection
                        // button flag on. Their user data is taken from the list-level userData
                        // map, keyed by the movie id as a string. A status event with no movie
                        // still produces a StatusEvent, with a null movie item.
                        StatusEvent(
                            event.movie?.mapMovieListItem(
                                true,
                                false,
                                true,
                                false,
                                null,
                                eventListEntity.userData[event.movie?.id.toString()],
                                false,
                                false
                            ),
                            it,
                            event.user?.mapUserProfile()
                        )
                    }
                else -> null
            }
        },
        eventListEntity.hasMore,
        eventListEntity.counters["total"] ?: eventListEntity.count,
        fromPieces(
            listOfNotNull(
                GenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(eventListEntity.genres.map { it.mapNamedItem() })
                ),
                SpecialGenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(eventListEntity.specialGenres.map { it.mapNamedItem() })
                ),
                CountryFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(eventListEntity.countries.map { it.mapNamedItem() })
                ),
                VodFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(eventListEntity.vod.map { it.mapNamedItem() })
                ),
                mapYearFilter(eventListEntity.years)
            )
        )
    )

/**
 * The timestamp is a string of seconds; it is parsed and multiplied by 1000 for Date, and a
 * non-numeric timestamp gives a null date. Ratings outside 1..10 become null, and invalid
 * attachments are dropped by mapAttachment.
 */
fun EventLogEntity.mapToEventLog(): EventLog? {
    val log =
        EventLog(
            comment ?: "",
            likes,
            isLiked,
            isDisliked,
            rating?.takeIf { it in 1..10 },
            Status.values().find { it.toString() == status },
            timestamp.toIntOrNull()?.let { Date(it.toLong() * 1000) },
            isNotFriend,
            isNow,
            id,
            episodesComment ?: "",
            episodesRating,
            attachments.mapNotNull { mapAttachment(it) }
        )

    // Banned events and events the user has reported are hidden
    if (!isBanned) {
        // Reported event ids are stored as one comma-separated string. Pieces that do not parse,
        // including the single empty piece from an empty string, are skipped.
        val reportedEventIds = ServiceLocator.get(Preferences::class.java).rawReportedEventIds.value
            .split(",")
            .mapNotNull { it.toIntOrNull() }
            .toSet()
        // Only a log that is neither banned nor reported is returned; both other paths fall
        // through to null, so callers must handle a null result.
        if (id !in reportedEventIds) return log
    }
    return null
}

/**
 * A non-numeric vote count becomes 0. Export is available when the export value is non-empty. The
 * two import flags test whether "rating" and "list" appear in the import value.
 */
fun ExternalUserEntity.mapExternalUser() =
    ExternalUser(
        userId,
        avatar,
        info,
        login,
        name,
        voteCount.toIntOrNull() ?: 0,
        export.isNotEmpty(),
        "rating" in import,
        "list" in import
    )

/**
 * Builds the full Movie from the entity, deriving the rating set, the flattened cast, premiere
 * dates, box data, relation lists and the current episode. Nested movies (trending, similar,
 * relations and best by director) are mapped through mapMovieListItem with the user's status for
 * each id. That call runs mapToMovie again on each nested movie.
 */
fun MovieEntity.mapToMovie(): Movie {
    // The order of the branches matters: a movie flagged as both series and animation must be
    // tested first, or it would be classed as plain ANIMATION.
    val type = when {
        isSeries && isAnimation -> MovieType.ANIMATED_SERIES
        isAnimation -> MovieType.ANIMATION
        isSeries -> MovieType.SERIES
        else -> MovieType.MOVIE
    }
    // Ratings come from ratingData. A FRIENDS rating is added only when the user block has
    // following data.
    return Movie(
        id,
        type,
        title,
        originalTitle.orEmpty(),
        imageUrl?.toUriTemplate(),
        year,
        startSeriesYear to endSeriesYear,
        face?.mapPicture(null),
        runtime,
        seriesRuntime,
        genres.map { it.mapToNames() },
        specialGenres.map { it.mapToNames() },
        countries.map { it.mapToNames() },
        ratingData.mapRatings().toSet()
            .let { ratings ->
                if (user?.following != null) {
                    // The friends value prefers followingFutureCount over following.rating. A
                    // count that already contains "+", such as "100+", is kept as is; any other
                    // count goes through formatNumber.
                    ratings + setOf(
                        Rating(
                            RatingType.FRIENDS,
                            user?.followingFutureCount
                                ?: user?.following?.rating
                                ?: "",
                            user
                                ?.following
                                ?.count
                                ?.takeIf { it.contains("+") }
                                ?: user?.following?.count?.formatNumber()
                                ?: ""
                        )
                    )
                } else ratings
            },
        description,
        trending?.list?.map { movie ->
            movie.mapMovieListItem(
                false,
                false,
                false,
                false,
                null,
                user?.statusList?.get(movie.id.toString()),
                false,
                false
            )
        }.orEmpty(),
        similar?.list?.map { movie ->
            movie.mapMovieListItem(
                false,
                false,
                false,
                false,
                null,
                user?.statusList?.get(movie.id.toString()),
                false,
                false
            )
        }.orEmpty(),
        cast.mapValues { (key, persons) ->
            persons
                .map { person ->
                    PersonListItem(
                        person.id,
                        person.imageUrl?.let { url ->
                            Picture(url.toUriTemplate(), UriTemplate.personSubstitutions)
                        },
                        (person.dubbing.firstOrNull()?.characterPicture ?: person.characterPicture)
                            ?.uriString
                            ?.toUriTemplate(),
                        person.isDead,
                        person.isGrayScale,
                        person.name,
                        person.originalName.orEmpty(),
                        person.roleName.orEmpty(),
                        PersonSex.fromRequestKey(person.sex),
                        0,
                        listOf(
                            Amplua(
                                person.characterPicture?.mapPicture(null),
                                person.roleType,
                                person.roleTitle,
                                person.roleName,
                                person.nameInCredits,
                                false,
                                0,
                                0
                            )
                        )
                    )
                }
                .map { person ->
                    person.copy(
                        amplua = person.amplua
                            .map { amplua ->
                                // An empty role type falls back to the cast group key
                                Amplua(
                                    amplua.picture,
                                    amplua.type.ifBlank { key },
                                    amplua.title,
                                    amplua.name,
                                    amplua.nameInCredits,
                                    amplua.isHidden,
                                    amplua.count,
                                    amplua.filteredCount
                                )
                            }
                    )
                }
        }.values.flatten(),
        premiers
            ?.let {
                // Only regions that have a premiere date are kept; null dates are filtered out
                // before mapping, so the later non-null assertion holds.
                mapOf(
                    PremierRegion.RU to it.ruDate,
                    PremierRegion.UA to it.uaDate,
                    PremierRegion.US to it.usDate,
                    PremierRegion.WORLD to it.worldDate,
                    PremierRegion.DIGITAL to it.digitalDate,
                    PremierRegion.DIGITAL_EN to it.digitalEnDate,
                    PremierRegion.USSR to it.ussrDate,
                    PremierRegion.RE_RELEASE_RU to it.reReleaseRuDate
                )
            }
            .orEmpty()
            .filterValues { premierDateEntity -> premierDateEntity != null }
            .mapValues { (_, premierDateEntity) ->
                PremierDate(
                    premierDateEntity!!.distributors.map { it.title },
                    premierDateEntity.date
                )
            },
        box?.let { boxEntity ->
            Box(
                boxEntity.audience,
                boxEntity.budget,
                boxEntity.budgetCurrency,
                boxEntity.is3D,
                boxEntity.isIMAX,
                boxEntity.mkrfRating,
                boxEntity.mpaaRating,
                boxEntity.tvpgRating,
                mapOf(
                    PremierRegion.RU to boxEntity.ruValue,
                    PremierRegion.UA to boxEntity.uaValue,
                    PremierRegion.US to boxEntity.usaValue,
                    PremierRegion.WORLD to boxEntity.worldValue
                ).filterValues { it != null }.mapValues { (_, value) -> value!!.toLong() }
            )
        } ?: if (ageRating.isNullOrBlank() && !is3D && !isIMAX) {
            // Without a box block, a Box is created only when there is an age rating, 3D or IMAX
            // to show; otherwise the field stays null.
            null
        } else {
            // The fallback Box carries only the 3D and IMAX flags and the age rating, with no box
            // office values by region.
            Box(
                null,
                null,
                null,
                is3D,
                isIMAX,
                ageRating ?: "",
                "",
                "",
                emptyMap()
            )
        },
        tabs.news,
        tabs.trivia,
        tabs.connections,
        parseUri(links?.wiki),
        parseUri(links?.cytavio),
        parseUri(links?.imdb),
        when {
            // The external critics link is used only when the critics rating has a count and the
            // link is not blank. Otherwise the Cytavio link is used if the Cytavio critics
            // rating has a count, else Uri.EMPTY.
            !ratingData[RatingType.CRITICS.responseKey]?.count.isNullOrBlank() &&
                !links?.critics.isNullOrBlank() -> parseUri(links?.critics)
            // This branch is reached only when the first condition fails, that is when the critics
            // count is blank or the external critics link is blank.
            !ratingData[RatingType.CYTAVIO_CRITICS.responseKey]?.count.isNullOrBlank() ->
                parseUri(links?.cytavio)
            else -> Uri.EMPTY
        },
        vod?.map { vodEntity ->
            Vod(
                if (vodEntity.netflixOriginal) "netflix_orig" else vodEntity.type,
                Uri.parse(vodEntity.link)
            )
        } ?: emptyList(),
        topTrends?.mapNotNull {
            // A trend whose id matches no TrendType is skipped by returning null from the
            // mapNotNull lambda. A non-numeric text value gives 0, and an unknown subtype stays
            // null.
            MovieTrend(
                TrendType.entries.firstOrNull { kind -> kind.key == it["id"] }
                    ?: return@mapNotNull null,
                it["text"]?.toIntOrNull() ?: 0,
                TrendSubtype.entries.firstOrNull { trendType -> trendType.key == it["type"] }
            )
        } ?: emptyList(),
        if (isSeries) seriesProductionStatus?.mapToProductionStatus()
        else productionStatus?.mapToProductionStatus(),
        awards?.list?.map {
            // Series take the series production status, while other titles take the general one.
            // Either becomes null when mapToProductionStatus cannot match it.
            mapAward(it)
        } ?: emptyList(),
        tabs.media.map { (key, value) ->
            PhotoType.create(value, key)
        }.filterNotNull().toSet(),
        seasonCount ?: 0,
        episodeListOrCount.count,
        tabs.trailer,
        tabs.collections,
        trailers?.map { it.mapTrailer() } ?: emptyList(),
        premierStatusBlocked,
        user?.let { mapUserData(it) },
        user?.checkedPercent ?: 0,
        user?.checkedEpisodes ?: 0,
        user?.checkableEpisodes ?: 0,
        user
            ?.nextEpisodes
            ?.map { mapEpisode(it) }
            .orEmpty(),
        when {
            // No current episode when the episode number is blank, or when the number (0 if
            // non-numeric) joined with the season gives "00". For example, episode "0" with season
            // 0 gives "00" and so null, while episode "1" with season 0 gives "10" and builds an
            // Episode.
            seriesEpisode.isNullOrBlank() ||
                "${seriesEpisode?.toIntOrNull() ?: 0}$seriesSeason" == "00" -> {
                null
            }
            else -> {
                // The synthesized episode has id 0 and no user rating or movie id. Its rating is
                // simply the first of the movie's mapped ratings, not the episode's own.
                Episode(
                    0,
                    seriesSeason,
                    seriesEpisode?.toIntOrNull() ?: 0,
                    seriesAirDate,
                    seriesEpisodeName,
                    seriesOriginalEpisodeName,
                    false,
                    false,
                    seriesAirDate?.let { DateFormats.daysFromToday(it) },
                    ratingData.mapRatings().firstOrNull(),
                    null,
                    null
                )
            }
        },
        (user?.note ?: "").ifEmpty { note },
        isNewEpisode,
        isNew,
        isFuturePremier,
        isNewSeason,
        hasTickets,
        hasShowtimes,
        soundtrack?.list?.mapNotNull {
            // Albums whose source string matches no SoundtrackSource are dropped. The kept albums
            // get empty text fields.
            SoundtrackSource.fromDescription(it.source)?.let { source ->
                SoundtrackAlbum(
                    it.albumId,
                    source,
                    "",
                    "",
                    ""
                )
            }
        } ?: emptyList(),
        productionCompanies.list.map { productionCompany ->
            ProductionCompany(
                productionCompany.id,
                productionCompany.name,
                productionCompany.type,
                Picture(
                    emptyList(),
                    null,
                    mapOf(
                        "original" to Size(
                            productionCompany.imageWidth.roundToInt(),
                            productionCompany.imageHeight.roundToInt()
                        )
                    ),
                    UriTemplate(productionCompany.image),
                    null,
                    null
                ).takeIf { productionCompany.image.isNotEmpty() && productionCompany.imageWidth > 0f && productionCompany.imageHeight > 0f }
            )
        },
        listOf(
            MovieRelation.SEQUEL to (sequels?.list ?: emptyList()),
            MovieRelation.CHRONOLOGY to chronology.list,
            MovieRelation.SPIN_OFF to spinOffs.list,
            MovieRelation.REMAKE to remakes.list,
            MovieRelation.VERSION to versions.list
        )
            .filter { (_, movies) -> movies.isNotEmpty() }
            .map { (relation, movies) ->
                relation to movies
                    .map { movie ->
                        movie
                            .mapMovieListItem(
                                false,
                                false,
                                false,
                                false,
                                null,
                                user?.statusList?.get(movie.id.toString()),
                                false,
                                false
                            )
                            .copy(relation2 = movie.position.toMovieRelation())
                    }
                    .let { items ->
                        if (relation == MovieRelation.SEQUEL && movies.isNotEmpty()) {
                            // The movie itself goes before its first sequel, or at the end
                            val index = items.indexOfFirst { it.relation2 == MovieRelation.SEQUEL }
                            // The copy clears every relation list before mapping. mapMovieListItem
                            // calls mapToMovie, which would otherwise build this sequel list again
                            // and insert the movie into itself without end.
                            items.toMutableList().apply {
                                // The movie is inserted at the index of the first item tagged
                                // SEQUEL, so that it sits after its prequels. For tags PREQUEL,
                                // PREQUEL, SEQUEL the index is 2. When no item is tagged SEQUEL,
                                // it goes at the end.
                                add(
                                    if (index == -1) size else index,
                                    this@mapToMovie.copy(
                                        sequels = null,
                                        chronology = MovieListEntity(),
                                        spinOffs = MovieListEntity(),
                                        remakes = MovieListEntity(),
                                        versions = MovieListEntity()
                                    ).mapMovieListItem(false, false, false, false, null, null, false, false)
                                )
                            }
                        } else items
                    }
            },
        cast["director"]
            ?.firstOrNull()
            ?.name.orEmpty(),
        bestByDirector.list.map { movie ->
            movie.mapMovieListItem(
                false,
                false,
                false,
                false,
                null,
                user?.statusList?.get(movie.id.toString()),
                false,
                false
            )
        },
        spokenLanguages.filter { !it.name.isBlank() }.joinToString(", ") { it.name },
        parentalGuideList.mapNotNull { entity ->
            ParentalSeverity.fromSeverity(entity.severity)?.let { severity ->
                ParentalGuide(
                    entity.id,
                    entity.title,
                    severity,
                    entity.localizedSeverity
                )
            }
        },
        directoryCount,
        adjectives.map { it.mapToNames() },
        keywords.map { it.mapToNames() },
        isFirstSeason
    )
}

/**
 * Maps a mixed list of movies and persons. The list type decides the layout and button flags for
 * each movie, and the entries that are neither movies nor persons are dropped. The year filter is
 * added only when years are present. User directories whose type cannot be resolved are dropped.
 */
fun FilteredMovieListEntity.mapFilteredMovieList(
    listType: MovieListType
): MovieList {
    return MovieList(
        list.mapNotNull { entity ->
            when (entity) {
                is MovieEntity -> {
                    // Only navigator and directory lists use the grid layout.
                    val isGrid =
                        listOf(
                            MovieListType.NAVIGATOR,
                            MovieListType.DIRECTORY
                        ).contains(listType)
                    // Online premiere, online and popular series lists show the web button only
                    // for movies with a digital English premiere date. World in theaters lists
                    // always show it.
                    val showAtWebButton =
                        listOf(
                            MovieListType.ONLINE_PREMIERS,
                            MovieListType.ONLINE,
                            MovieListType.POPULAR_SERIES
                        ).let {
                            listType in it &&
                                entity.premiers?.digitalEnDate != null
                        } || listType == MovieListType.WORLD_IN_THEATERS
                    // Per-movie user data comes from the list-level user map, keyed by the movie
                    // id as a string.
                    val userData = user?.get(entity.id.toString())
                    // Position and collection numbering are shown only in navigator, collection
                    // and directory lists.
                    val showPosition =
                        listType in listOf(
                            MovieListType.NAVIGATOR,
                            MovieListType.COLLECTION,
                            MovieListType.DIRECTORY
                        )

                    // Status is never shown in directory lists. Elsewhere it is hidden only for
                    // movies marked FUTURE that sit in at most one directory: FUTURE with
                    // directoryCount 1 gives false, and FUTURE with 2 gives true. Popup mode is
                    // used only for new season premieres.
                    entity.mapMovieListItem(
                        isGrid,
                        showAtWebButton,
                        showPosition,
                        false,
                        relationTypes
                            .find { it.id == entity.relationKey }
                            ?.let {
                                // The relation type records the position of the matching relation
                                // in relationTypes, so its index follows the server's order. For
                                // relation ids a, b, c, a movie with key b gets index 1.
                                MovieRelationType(
                                    relationTypes.indexOfFirst { relationType -> relationType.id == it.id },
                                    it.title
                                )
                            },
                        userData,
                        if (listType == MovieListType.DIRECTORY)
                            false
                        else
                            entity.user?.status != Status.FUTURE.toString() || entity.directoryCount > 1,
                        listType == MovieListType.NEW_SEASON_PREMIER_SERIES
                    )
                }
                is PersonEntity -> entity.mapPerson()
                else -> null
            }
        },
        hasMore,
        count,
        trailers?.map { movie -> movie.mapToMovie() },
        fromPieces(
            listOfNotNull(
                GenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(genres.orEmpty().map { it.mapNamedItem() })
                ),
                SpecialGenreFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(specialGenres.map { it.mapNamedItem() })
                ),
                CountryFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(countries.orEmpty().map { it.mapNamedItem() })
                ),
                VodFilter(
                    LinkedHashSet(),
                    LinkedHashSet(),
                    LinkedHashSet(vod.orEmpty().map { it.mapNamedItem() })
                ),
                years?.let { mapYearFilter(it) }
            )
        ),
        userLists.mapNotNull { it.mapUserDirectory(0, false, null) }
    )
}

/**
 * Builds a MovieListItem by mapping the whole entity to a Movie and then to a list item, and then
 * overrides fields that depend on the list. These fields are the friends rating from the given
 * userData, the person role, the series premiere date, the flags, the user event and the seasons.
 */
fun MovieEntity.mapMovieListItem(
    isGrid: Boolean,
    showAtWebButton: Boolean,
    showCollectionButton: Boolean,
    isMarked: Boolean,
    relationType: MovieRelationType?,
    userData: UserDataEntity?,
    showStatus: Boolean,
    movieScreenAsPopup: Boolean
): MovieListItem {
    // This runs the full mapToMovie, including nested lists, even though only part of the result
    // is used below.
    val item = mapToMovie().toMovieListItem()

    // The friends rating is built from the userData argument, not from the movie's own user block,
    // and replaces the one from toMovieListItem. Without userData or its following data, the
    // rating is empty.
    val following = userData?.following
    val friendsRating =
        if (userData != null && following != null) {
            Rating(
                RatingType.FRIENDS,
                userData.followingFutureCount ?: following.rating ?: "",
                following.count?.takeIf { it.contains("+") }
                    ?: following.count?.formatNumber()
                    ?: ""
            )
        } else {
            Rating(RatingType.FRIENDS, "", "")
        }

    // The season count is sent either as a number or as a string
    val seasons = (data["seasons"] as? Int ?: (data["seasons"] as? String)?.toIntOrNull())
        ?.takeIf { movieScreenAsPopup && it > 1 }

    // Two user events are set: one from the userData argument and one from the entity's own user
    // block. The collection number is listSequence only when the collection button is shown, and
    // the directory count only when status is shown, otherwise 0. Series prefer their series
    // premiere date.
    return MovieListItem(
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
        friendsRating,
        item.rating,
        item.ratingCritics,
        item.ratingImdb,
        personAmplua?.let { listOf(mapAmplua(it)) } ?: emptyList(),
        personRole ?: "",
        seriesPremierDate.takeIf { isSeries } ?: item.premierDate,
        item.ageRating,
        item.is3D,
        item.isIMAX,
        isNew,
        item.isReRelease,
        isFuturePremier,
        isNewEpisode,
        item.top500Rank,
        item.worldwideRank,
        premierStatusBlocked,
        userData?.let { mapUserData(it) },
        isMarked,
        userData?.nextEpisodes?.map { mapEpisode(it) } ?: emptyList(),
        item.currentEpisode,
        relationType,
        (userData?.note ?: "").ifEmpty { item.note },
        isNewSeason,
        user?.let { mapUserData(it) },
        if (showCollectionButton) listSequence else 0,
        isGrid,
        showAtWebButton,
        item.trailer,
        if (showStatus) item.directoryCount else 0,
        seasons,
        isFirstSeason,
        MovieRelation.NOTHING
    )
}

/**
 * Genre text joins up to two non-blank genre names. The first three countries and the directors
 * are joined with " • ", and more than one director is shortened, so countries A, B, C with
 * directors X and Y give "A, B, C • X, …". A KINOPOISK_AWAIT rating takes the place of the
 * Cytavio one when present.
 */
fun Movie.toMovieListItem() =
    MovieListItem(
        id,
        type,
        title,
        originalTitle,
        year,
        seriesYears,
        imageUrl,
        genres
            .take(2)
            .map { it.name }
            .filter { it.isNotBlank() }
            .joinToString(),
        runtime,
        listOf(
            countries
                .take(3)
                .joinToString { it.name },
            cast.filter { it.amplua.firstOrNull()?.type == "director" }
                .map { it.name }
                .let { directors -> if (directors.size > 1) listOf(directors.first(), "…") else directors }
                .joinToString()
        )
            .filter { it.isNotBlank() }
            .joinToString(" • "),
        ratings.ratingOf(RatingType.FRIENDS),
        ratings.ratingOrNull(RatingType.KINOPOISK_AWAIT)
            ?: ratings.ratingOf(RatingType.CYTAVIO),
        ratings.ratingOf(RatingType.CRITICS),
        ratings.ratingOf(RatingType.IMDB),
        emptyList(),
        "",
        mainPremiereDate,
        box?.mkrfRating
            ?.let {
                // A non-blank age rating gets a "+" suffix, so "16" becomes "16+". A blank or
                // missing rating, or no box at all, gives an empty string.
                if (it.isBlank()) "" else "$it+"
            } ?: "",
        box?.is3D == true,
        box?.isIMAX == true,
        isPremier,
        sortedPremiers.firstOrNull()?.first == PremierRegion.RE_RELEASE_RU,
        isSoon,
        hasNewEpisodes,
        trendList.firstOrNull { it.type == TrendType.TOP_500_RANK }?.value ?: 0,
        trendList.firstOrNull { it.type == TrendType.WORLDWIDE_RANK }?.value ?: 0,
        premierStatusBlocked,
        userEvent,
        false,
        nextEpisodes,
        currentEpisode,
        null,
        note,
        isNewSeason,
        null,
        0,
        false,
        false,
        trailers.firstOrNull(),
        directoryCount,
        null,
        isFirstSeason,
        MovieRelation.NOTHING
    )

/**
 * A non-numeric id becomes 0, so several such names can share id 0.
 */
fun NamedEntity.mapToNames() =
    Named(
        id.toIntOrNull() ?: 0,
        name
    )

/**
 * Unlike mapToNames, this keeps the raw string id together with the enabled flag, which the filter
 * pieces need.
 */
fun NamedEntity.mapNamedItem() =
    NamedItem(
        id,
        name,
        this.isEnabled
    )

/**
 * An unknown status defaults to SEEN and an unknown type to UNKNOWN. The timestamp is in seconds
 * and is multiplied by 1000 for Date.
 */
fun NotificationEntity.mapNotification() =
    Notification(
        id,
        image.toUriTemplate(),
        poster.toUriTemplate(),
        NotificationStatus.entries.firstOrNull { it.key == status } ?: NotificationStatus.SEEN,
        Date(timestamp * 1_000),
        parseUri(url),
        body,
        NotificationCategory.entries.firstOrNull { it.key == type } ?: NotificationCategory.UNKNOWN
    )

/**
 * A missing age becomes 0. Social links that cannot be matched are dropped. The boolean media tabs
 * become 1 or 0 for PhotoType.create, and media types it rejects are dropped. Missing tab counts
 * become 0.
 */
fun PersonEntity.mapPerson() =
    Person(
        age ?: 0,
        dateOfBirth,
        dateOfDeath,
        id,
        imageUrl?.toUriTemplate(),
        isDead,
        isGrayScale,
        name,
        originalName.orEmpty(),
        face?.mapPicture(null),
        amplua.map { mapAmplua(it) },
        social?.mapNotNull { it.mapToSocialNetwork() } ?: emptyList(),
        tabs?.news ?: 0,
        tabs?.trivia ?: 0,
        parseUri(links?.wiki),
        parseUri(links?.cytavio),
        (tabs?.media ?: emptyMap())
            .map { (key, value) ->
                PhotoType.create(if (value) 1 else 0, key)
            }.filterNotNull().toSet(),
        tabs?.trailer ?: 0,
        PersonSex.fromRequestKey(sex),
        isMusicBand,
        height,
        nationality.joinToString { it.title },
        birthName,
        birthNameCaption,
        placeOfBirth?.name.orEmpty(),
        placeOfDeath?.name.orEmpty(),
        topGenres.joinToString { it.title },
        with(careerYears) {
            // Career years come from the "first" and "last" entries, each passed through
            // formatNumber.
            val start = this["first"]?.formatNumber() ?: ""
            val end = this["last"]?.formatNumber() ?: ""
            // An open-ended career shows an ellipsis in place of the last year. Without a first
            // year the text is empty, even if a last year exists.
            if (!start.isBlank()) "$start – ${if (end.isBlank()) "…" else end}"
            else ""
        },
        note,
        listSequence
    )

/**
 * The role text is empty and there is no character picture. The amplua entries keep their count
 * data through mapAmplua.
 */
fun PersonEntity.mapPersonListItem() =
    PersonListItem(
        id,
        face?.mapPicture(null) ?: imageUrl?.let {
            // Used only when there is no face picture; the plain image URL becomes a template with
            // the person substitutions.
            Picture(it.toUriTemplate(), UriTemplate.personSubstitutions)
        },
        null,
        isDead,
        isGrayScale,
        name,
        originalName.orEmpty(),
        "",
        PersonSex.fromRequestKey(sex),
        listSequence,
        amplua.map { mapAmplua(it) }
    )

/**
 * Converts a picture entity, taking its relations and any linked episode from meta. A missing meta
 * gives no relations and no episode.
 */
fun PictureEntity.mapPicture(
    placeholders: String?
): Picture {
    val relations = meta
        ?.relations
        ?.map {
            // Relation fields missing from the response become 0 or empty strings rather than
            // nulls.
            PictureRelation(
                it.objId ?: 0L,
                it.objType ?: "",
                it.name ?: "",
                it.originalName ?: ""
            )
        }
        .orEmpty()

    // Each size entry is read as width then height from a list of strings. Missing or non-numeric
    // values become 0, so ["640"] gives a size of 640 by 0. The placeholder template exists only
    // when placeholders are given.
    return Picture(
        relations,
        Uri.parse(externalUriString),
        sizes.mapValues { (_, values) ->
            Size(
                values.getOrNull(0)?.toIntOrNull() ?: 0,
                values.getOrNull(1)?.toIntOrNull() ?: 0
            )
        },
        uriString.toUriTemplate(),
        placeholders?.let { UriTemplate(it) },
        meta?.episode?.let { mapEpisode(it) }
    )
}

/**
 * The status is matched by comparing each SelectionType's string resource, resolved in the app's
 * current locale, with the entity id. An id that matches none returns null, and the Movie then has
 * no production status.
 */
private fun ProductionStatusEntity.mapToProductionStatus(): ProductionStatus? {
    val status = SelectionType.entries.find {
        ServiceLocator.get(App::class.java)
            .getString(it.value) == id
    } ?: return null
    return ProductionStatus(
        status,
        title,
        nextDate
    )
}

/**
 * Ratings on a 10-point scale use the thresholds as they stand; with multiply10 they are scaled
 * for a 100-point scale. For example, 6.5 without scaling and 65 with scaling both give orange,
 * and 4.9 gives red. Zero, negative values and values above 10 or 100 give null.
 */
fun Float.ratingColorRes(multiply10: Boolean): Int? {
    val multiplier = if (multiply10) 10 else 1
    return when {
        this > 0 && this < 5 * multiplier -> R.color.redStatusColor
        this > 0 && this < 7 * multiplier -> R.color.orangeStatusColor
        this > 0 && this <= 10 * multiplier -> R.color.greenStatusColor
        else -> null
    }
}

/**
 * Entries whose key matches no RatingType responseKey are dropped. The order follows the map's
 * iteration order. A missing rating becomes an empty string. A count already containing "+" is
 * kept as is, and any other count goes through formatNumber; a null count gives an empty string.
 */
fun Map<String, RatingEntity>.mapRatings(): ArrayList<Rating> {
    return map { entry ->
        RatingType.values().find { it.responseKey == entry.key } to entry.value
    }
        .filter { it.first != null }
        .map { (type, rating) ->
            Rating(
                type!!,
                rating.rating ?: "",
                rating.count.takeIf { it?.contains("+") == true } ?: rating.count?.formatNumber() ?: ""
            )
        } as ArrayList<Rating>
}

/**
 * The subtype is compared with the localized name of each network type in turn. A subtype matching
 * none of the five types gives null and is dropped by callers.
 */
fun SocialNetworkEntity.mapToSocialNetwork(): SocialNetwork? {
    val link = Uri.parse(url)
    val type = SocialNetworkType.values().firstOrNull {
        val context: Context = ServiceLocator.get(App::class.java)
        // The when covers every SocialNetworkType without an else branch, so a new enum value will
        // not compile until it is given a string resource here.
        context.getString(
            when (it) {
                SocialNetworkType.FACEBOOK -> R.string.social_network_type_facebook
                SocialNetworkType.INSTAGRAM -> R.string.social_network_type_instagram
                SocialNetworkType.TWITTER -> R.string.social_network_type_twitter
                SocialNetworkType.VK -> R.string.social_network_type_vk
                SocialNetworkType.TELEGRAM -> R.string.social_network_type_telegram
            }
        ) == subtype
    } ?: return null
    // The link is parsed from the URL before the type is checked, but it is used only when the
    // type matches.
    return SocialNetwork(
        link,
        type,
        name,
        private
    )
}

/**
 * Missing text fields become empty strings and a missing runtime becomes 0. The preview is
 * expanded with the "p520" template key. The adult flag is set only when flags contain "rating18".
 */
fun TrailerItemEntity.mapTrailer() =
    TrailerItem(
        trailerId.orEmpty(),
        link.orEmpty(),
        source.orEmpty(),
        width,
        height,
        language.orEmpty(),
        runtime ?: 0,
        parseUri(preview?.toUriTemplate()?.uriString("p520")),
        title.orEmpty(),
        flags?.contains("rating18") == true,
        type.orEmpty()
    )

/**
 * A setting counts as on unless its value is "", "0" or "false". Keys that match no
 * DisabledSetting are dropped. Email subscription keys that match no EmailSubscriptionType are
 * dropped. News email is on when its list is non-empty. Favorite lists map movies and persons and
 * drop other entries.
 */
fun UserEntity.mapUserProfile() =
    User(
        id,
        firstName.orEmpty(),
        secondName.orEmpty(),
        nickname.orEmpty(),
        screenName.orEmpty(),
        imageUrl.toUriTemplate(),
        friendCount,
        followerCount,
        counters?.similarUsers ?: 0,
        counters
            ?.total
            ?.let {
                // Missing counters fall back to UserStatusCounter.EMPTY.
                UserStatusCounter(
                    it.done,
                    it.future,
                    it.never,
                    it.now
                )
            } ?: UserStatusCounter.EMPTY,
        is_followed_by_me,
        is_my_follower,
        isPrivate,
        settings
            .filterValues { it != "" && it != "0" && it != "false" }
            .mapKeys { DisabledSetting.values().find { setting -> setting.key == it.key } }
            .keys.filterNotNull().toSet(),
        email.orEmpty(),
        (notificationSettings
            ?.get(SubscriptionCategory.EMAIL.value)
            ?.mapNotNull { key ->
                EmailSubscriptionType.entries.firstOrNull { it.key == key }
            } ?: emptyList()).toSet(),
        notificationSettings?.get(SubscriptionCategory.NEWS_EMAIL.value).orEmpty().isNotEmpty(),
        external.mapValues { it.value.mapExternalUser() },
        similarityCount,
        similarityPercent,
        mutualFriendCount,
        socialNetworks.mapNotNull { it.mapToSocialNetwork() },
        favoriteLists.mapValues { (_, favoriteList) ->
            favoriteList.list.mapNotNull { entity ->
                when (entity) {
                    is MovieEntity -> entity.mapMovieListItem(
                        false,
                        false,
                        false,
                        false,
                        null,
                        null,
                        false,
                        false
                    )
                    is PersonEntity -> entity.mapPersonListItem()
                    else -> null
                }
            }.run {
                // Long lists end with a link to the full list
                if (size >= 15) {
                    // With 15 or more favorites, an item pointing to the whole user list is
                    // appended after the mapped entries. With 14 or fewer, the list is left as it
                    // is.
                    this + FullCastSectionItem(
                        favoriteList.userListId,
                        "",
                        "",
                        false
                    )
                } else
                    this
            }
        },
        pro != null,
        pro?.avatar == true,
        pro?.shortUrl == true
    )

/**
 * Maps a user directory. Null is returned when neither the directory's own entity type nor the
 * fallback type can be resolved.
 */
fun UserDirectoryEntity.mapUserDirectory(
    listCount: Int,
    highlight: Boolean,
    type: EntityType?
): UserDirectory? {
    // The entity type from the response takes precedence over the type argument, which is used
    // only when create returns null.
    val directoryType = EntityType.create(0, entityType, null) ?: type ?: return null

    // A numeric id is normalized through Int, so "007" becomes "7", and other ids are kept as they
    // are. The special values decide the future, favorites and notes flags. An order string
    // containing "-" marks a descending sort. An unknown sort name falls back to SortType.DEFAULT.
    return UserDirectory(
        id.toIntOrNull()?.toString() ?: id,
        listCount,
        directoryType,
        title,
        sequence,
        private,
        special == "future",
        special == "favorites" || special == "p_favorites" || special == "s_favorites",
        special == "notes" || special == "p_notes",
        auto_cleaning,
        count,
        highlight,
        SortType.fromLocalizedName(order, ServiceLocator.get(App::class.java).applicationContext)
            ?.let { if (it == SortType.USER_RATING) SortType.MY_RATING else it }
            ?: SortType.DEFAULT,
        order.contains("-")
    )
}
