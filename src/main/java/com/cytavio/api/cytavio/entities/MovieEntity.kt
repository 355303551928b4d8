/*
 * Describes one movie or series record for Moshi to read from and write to JSON, with nested
 * entities for cast, ratings, lists of related titles, premieres and user data. Many JSON keys
 * differ from the Kotlin names and are mapped with @Json, and some fields carry the ToInt or
 * ToBoolean annotations. Nearly every field has a default, so a sparse payload still builds an
 * object. The class derives one identifier from two source fields, and the movie and mixtype
 * checks required by AnyEntity and SearchResultEntity are built on it.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToBoolean
import com.cytavio.api.cytavio.adapters.ToInt
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.util.Date

/**
 * With generateAdapter = true, Moshi's code generator builds the adapter for this class at compile
 * time. When a key is missing from the JSON, that adapter falls back to the Kotlin default for the
 * parameter. title, read from the "name" key, has no default, so a payload without "name" fails to
 * parse instead of producing an entity.
 */
@JsonClass(generateAdapter = true)
data class MovieEntity(
        val cast: Map<String, List<SingleRolePersonEntity>> = emptyMap(),
        val data: Map<String, Any> = emptyMap(),
        val description: String = "",
        val face: PictureEntity? = null,
        val is3D: Boolean = false,
        val isAnimation: Boolean = false,
        val isFuturePremier: Boolean = false,
        val isIMAX: Boolean = false,
        val isNew: Boolean = false,
        val isFirstSeason: Boolean = false,
        val isNewEpisode: Boolean = false,
        val isNewSeason: Boolean = false,
        val links: LinksEntity? = null,
        override val mixtype: String? = null,
        val note: String = "",
        @ToBoolean
        val premierStatusBlocked: Boolean = false,
        val position: String? = null,
        val ratingData: Map<String, RatingEntity> = emptyMap(),
        val runtime: Int = 0,
        val sequels: MovieListEntity? = null,
        val similar: MovieListEntity? = null,
        val soundtrack: SoundtrackAlbumListEntity? = null,
        val tabs: MovieCountersEntity = MovieCountersEntity(),
        val topTrends: List<Map<String, String>>? = null,
        val vod: List<VodEntity>? = null,
        val trailers: List<TrailerItemEntity>? = null,
        val user: UserDataEntity? = null,
        @ToInt
        val year: Int = 0,
        @Json(name = "actual")
        val trending: MovieListEntity? = null,
        @Json(name = "adjective_list")
        val adjectives: List<NamedEntity> = emptyList(),
        @Json(name = "age")
        val ageRating: String? = null,
        @Json(name = "air_date")
        val seriesAirDate: Pair<Date, String>? = null,
        @Json(name = "amplua")
        val personAmplua: AmpluaEntity? = null,
        @Json(name = "award")
        val awards: AwardListEntity? = null,
        @Json(name = "best_by_director")
        val bestByDirector: MovieListEntity = MovieListEntity(),
        @Json(name = "boxData")
        val box: BoxEntity? = null,
        @Json(name = "companyData")
        val productionCompanies: ProductionCompanyListEntity = ProductionCompanyListEntity(),
        @Json(name = "connection_type")
        val relationKey: String = "",
        @Json(name = "country_list")
        val countries: List<NamedEntity> = emptyList(),
        @Json(name = "ep_name")
        val seriesEpisodeName: String = "",
        @Json(name = "ep_name_orig")
        val seriesOriginalEpisodeName: String = "",
        @Json(name = "episode")
        val seriesEpisode: String? = null,
        @Json(name = "episodes")
        val episodeListOrCount: EpisodeListOrCount = EpisodeListOrCount(),
        @Json(name = "genre_list")
        val genres: List<NamedEntity> = emptyList(),
        @Json(name = "genreKeyword")
        val specialGenres: List<NamedEntity> = emptyList(),
        @Json(name = "id")
        @ToInt
        val _id: Int = 0,
        @Json(name = "isAfisha")
        @ToBoolean
        val hasTickets: Boolean = false,
        @Json(name = "isSerial")
        val isSeries: Boolean = false,
        @Json(name = "isSchedule")
        @ToBoolean
        val hasShowtimes: Boolean = false,
        @Json(name = "keyword_list")
        val keywords: List<NamedEntity> = emptyList(),
        @Json(name = "language_list")
        val spokenLanguages: List<MovieLanguageEntity> = emptyList(),
        @Json(name = "movie_id")
        @ToInt
        val _movieId: Int = 0,
        @Json(name = "name")
        val title: String,
        @Json(name = "name_orig")
        val originalTitle: String? = null,
        @Json(name = "parentalguide")
        val parentalGuideList: List<ParentalGuideEntity> = emptyList(),
        @Json(name = "poster")
        val imageUrl: String? = null,
        @Json(name = "premierData")
        val premiers: PremiersEntity? = null,
        @Json(name = "production_status")
        val productionStatus: ProductionStatusEntity? = null,
        @Json(name = "role")
        val personRole: String? = null,
        @Json(name = "runtime_episodes")
        val seriesRuntime: Int = 0,
        @Json(name = "season")
        @ToInt
        val seriesSeason: Int = 0,
        @Json(name = "seasons")
        val seasonCount: Int? = null,
        @Json(name = "seqlist")
        val listSequence: Int = 0,
        @Json(name = "serialPremierDate")
        val seriesPremierDate: Pair<Date, String>? = null,
        @Json(name = "show_status")
        val seriesProductionStatus: ProductionStatusEntity? = null,
        @Json(name = "ulistCnt")
        @ToInt
        val directoryCount: Int = 0,
        @Json(name = "year_serial_b")
        @ToInt
        val startSeriesYear: Int = 0,
        @Json(name = "year_serial_e")
        @ToInt
        val endSeriesYear: Int = 0,
        val chronology: MovieListEntity = MovieListEntity(),
        @Json(name = "spin_offs")
        val spinOffs: MovieListEntity = MovieListEntity(),
        val remakes: MovieListEntity = MovieListEntity(),
        val versions: MovieListEntity = MovieListEntity()
) : AnyEntity, SearchResultEntity {
    // Resolves the identifier from two fields, using the first that is positive: the "id" key,
    // then the "movie_id" key, then 0. For example, with _id = 0 and _movieId = 42 the result is
    // 42. With _id = -5 and _movieId = 0 the result is 0. Because this is a getter, it is
    // recomputed on every access.
    val id: Int get() = _id.takeIf { it > 0 } ?: _movieId.takeIf { it > 0 } ?: 0
    // This initializer runs once, at construction, after the constructor fields are set, so the id
    // getter already sees them. The value is true when id is positive and null otherwise, so it is
    // never false. Callers must treat null as "not a movie".
    override val isMovie: Boolean? = true.takeIf { id > 0 }
    // Matches the exact lowercase string "movie", so a null mixtype or any other casing gives
    // false.
    override val mixtypeIsCorrect: Boolean get() = mixtype == "movie"
}
