/*
 * Converts MovieEntity to and from a JSON object with Moshi, mapping seventy-two JSON keys onto
 * its properties. Reading matches each key against a fixed options table and decodes the value
 * with one of the delegate adapters built in the constructor. Each decoded key also clears one bit
 * in one of three Int masks, which record the properties that were seen. After the object closes,
 * the masks decide between the primary constructor and a reflective constructor that fills in
 * defaults for absent keys; that constructor is looked up once and cached. Writing emits the same
 * keys in the same order through the same delegates.
 */
package com.cytavio.api.cytavio.entities

import com.cytavio.api.cytavio.adapters.ToBoolean
import com.cytavio.api.cytavio.adapters.ToInt
import java.lang.reflect.Constructor
import java.util.Date
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only while the property initializers run, to resolve every delegate
 * adapter up front. It is not stored, so each lookup happens once per adapter instance, and a type
 * or qualifier Moshi cannot resolve fails here rather than during a later read.
 */
class MovieEntityJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MovieEntity>() {
    /**
     * An entry's position in this list is the index that selectName returns, and each branch of
     * the `when` in fromJson is keyed by that index. Indices 0–31 clear bits in mask1, 32–63 in
     * mask2 and 64–71 in mask0. Inserting or reordering a name shifts every later branch, mask
     * constant and constructor argument, so all of them must change together with this list.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "cast",
            "data",
            "description",
            "face",
            "is3D",
            "isAnimation",
            "isFuturePremier",
            "isIMAX",
            "isNew",
            "isFirstSeason",
            "isNewEpisode",
            "isNewSeason",
            "links",
            "mixtype",
            "note",
            "premierStatusBlocked",
            "position",
            "ratingData",
            "runtime",
            "sequels",
            "similar",
            "soundtrack",
            "tabs",
            "topTrends",
            "vod",
            "trailers",
            "user",
            "year",
            "actual",
            "adjective_list",
            "age",
            "air_date",
            "amplua",
            "award",
            "best_by_director",
            "boxData",
            "companyData",
            "connection_type",
            "country_list",
            "ep_name",
            "ep_name_orig",
            "episode",
            "episodes",
            "genre_list",
            "genreKeyword",
            "id",
            "isAfisha",
            "isSerial",
            "isSchedule",
            "keyword_list",
            "language_list",
            "movie_id",
            "name",
            "name_orig",
            "parentalguide",
            "poster",
            "premierData",
            "production_status",
            "role",
            "runtime_episodes",
            "season",
            "seasons",
            "seqlist",
            "serialPremierDate",
            "show_status",
            "ulistCnt",
            "year_serial_b",
            "year_serial_e",
            "chronology",
            "spin_offs",
            "remakes",
            "versions",
        )

    /**
     * This adapter decodes a string-keyed map whose values are lists of SingleRolePersonEntity,
     * and only "cast" uses it. The trailing string passed to moshi.adapter names the property in
     * the error message if Moshi cannot build the adapter, here and in every lookup below.
     */
    private val mapOfStringListOfSingleRolePersonEntityAdapter: JsonAdapter<Map<String, List<SingleRolePersonEntity>>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Types.newParameterizedType(
                    List::class.java,
                    SingleRolePersonEntity::class.java,
                ),
            ),
            emptySet(),
            "cast",
        )

    /**
     * The values of this untyped map are whatever Moshi's adapter for Any yields: nested maps,
     * lists, strings, booleans, nulls, and numbers read as Double. Only "data" uses it.
     */
    private val mapOfStringAnyAdapter: JsonAdapter<Map<String, Any>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                Any::class.java,
            ),
            emptySet(),
            "data",
        )

    /**
     * One non-null String adapter serves description, note, connection_type, ep_name, ep_name_orig
     * and name. Each of those branches throws unexpectedNull on an explicit JSON null instead of
     * storing it.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "description",
        )

    /**
     * A nullable delegate, so an explicit JSON null for "face" is stored as null rather than
     * rejected.
     */
    private val nullablePictureEntityAdapter: JsonAdapter<PictureEntity?> =
        moshi.adapter(
            PictureEntity::class.java,
            emptySet(),
            "face",
        )

    /**
     * One primitive boolean adapter serves the eight is* flags from "is3D" to "isNewSeason" and
     * also "isSerial". It carries no qualifier, unlike booleanAtToBooleanAdapter.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            emptySet(),
            "is3D",
        )

    /**
     * Nullable adapter for "links", so an explicit null is kept.
     */
    private val nullableLinksEntityAdapter: JsonAdapter<LinksEntity?> =
        moshi.adapter(
            LinksEntity::class.java,
            emptySet(),
            "links",
        )

    /**
     * One nullable String adapter serves mixtype, position, age, episode, name_orig, poster and
     * role, and each of these accepts an explicit null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "mixtype",
        )

    /**
     * Because of the ToBoolean qualifier, Moshi resolves whichever adapter its instance has
     * registered for that qualifier rather than the plain boolean one. premierStatusBlocked,
     * isAfisha and isSchedule read and write through it.
     */
    private val booleanAtToBooleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(
            Boolean::class.javaPrimitiveType,
            setOf(ToBoolean()),
            "premierStatusBlocked",
        )

    /**
     * Decodes "ratingData" as a map from string keys to RatingEntity. Its use site rejects an
     * explicit null.
     */
    private val mapOfStringRatingEntityAdapter: JsonAdapter<Map<String, RatingEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                Map::class.java,
                String::class.java,
                RatingEntity::class.java,
            ),
            emptySet(),
            "ratingData",
        )

    /**
     * A plain int adapter with no qualifier, used for runtime, runtime_episodes and seqlist. The
     * other integer keys go through intAtToIntAdapter instead.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            emptySet(),
            "runtime",
        )

    /**
     * A nullable MovieListEntity adapter shared by sequels, similar and the "actual" key.
     * movieListEntityAdapter below resolves the same type for the keys where null is rejected.
     */
    private val nullableMovieListEntityAdapter: JsonAdapter<MovieListEntity?> =
        moshi.adapter(
            MovieListEntity::class.java,
            emptySet(),
            "sequels",
        )

    /**
     * Nullable adapter for "soundtrack".
     */
    private val nullableSoundtrackAlbumListEntityAdapter: JsonAdapter<SoundtrackAlbumListEntity?> =
        moshi.adapter(
            SoundtrackAlbumListEntity::class.java,
            emptySet(),
            "soundtrack",
        )

    /**
     * Non-null adapter for "tabs"; an explicit null in the input throws.
     */
    private val movieCountersEntityAdapter: JsonAdapter<MovieCountersEntity> =
        moshi.adapter(
            MovieCountersEntity::class.java,
            emptySet(),
            "tabs",
        )

    /**
     * Decodes "topTrends" as a nullable list of string-to-string maps.
     */
    private val nullableListOfMapOfStringStringAdapter: JsonAdapter<List<Map<String, String>>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                Types.newParameterizedType(
                    Map::class.java,
                    String::class.java,
                    String::class.java,
                ),
            ),
            emptySet(),
            "topTrends",
        )

    /**
     * Nullable list adapter for "vod".
     */
    private val nullableListOfVodEntityAdapter: JsonAdapter<List<VodEntity>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                VodEntity::class.java,
            ),
            emptySet(),
            "vod",
        )

    /**
     * Nullable list adapter for "trailers".
     */
    private val nullableListOfTrailerItemEntityAdapter: JsonAdapter<List<TrailerItemEntity>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                TrailerItemEntity::class.java,
            ),
            emptySet(),
            "trailers",
        )

    /**
     * Nullable adapter for "user".
     */
    private val nullableUserDataEntityAdapter: JsonAdapter<UserDataEntity?> =
        moshi.adapter(
            UserDataEntity::class.java,
            emptySet(),
            "user",
        )

    /**
     * Because of the ToInt qualifier, Moshi resolves the adapter registered for that qualifier. It
     * serves year, id, movie_id, season, ulistCnt, year_serial_b and year_serial_e.
     */
    private val intAtToIntAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.javaPrimitiveType,
            setOf(ToInt()),
            "year",
        )

    /**
     * Shared by adjective_list, country_list, genre_list, genreKeyword and keyword_list. The label
     * "adjectives" names only the first of these in lookup errors.
     */
    private val listOfNamedEntityAdapter: JsonAdapter<List<NamedEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                NamedEntity::class.java,
            ),
            emptySet(),
            "adjectives",
        )

    /**
     * Used for both "air_date" and "serialPremierDate". The JSON shape of these values is whatever
     * adapter the Moshi instance resolves for this parameterized Pair type.
     */
    private val nullablePairOfDateStringAdapter: JsonAdapter<Pair<Date, String>?> =
        moshi.adapter(
            Types.newParameterizedType(
                Pair::class.java,
                Date::class.java,
                String::class.java,
            ),
            emptySet(),
            "seriesAirDate",
        )

    /**
     * Nullable adapter for "amplua".
     */
    private val nullableAmpluaEntityAdapter: JsonAdapter<AmpluaEntity?> =
        moshi.adapter(
            AmpluaEntity::class.java,
            emptySet(),
            "personAmplua",
        )

    /**
     * Nullable adapter for "award".
     */
    private val nullableAwardListEntityAdapter: JsonAdapter<AwardListEntity?> =
        moshi.adapter(
            AwardListEntity::class.java,
            emptySet(),
            "awards",
        )

    /**
     * A non-null MovieListEntity adapter for best_by_director, chronology, spin_offs, remakes and
     * versions. On these keys an explicit null throws, while the nullable variant above accepts
     * it.
     */
    private val movieListEntityAdapter: JsonAdapter<MovieListEntity> =
        moshi.adapter(
            MovieListEntity::class.java,
            emptySet(),
            "bestByDirector",
        )

    /**
     * Nullable adapter for "boxData".
     */
    private val nullableBoxEntityAdapter: JsonAdapter<BoxEntity?> =
        moshi.adapter(
            BoxEntity::class.java,
            emptySet(),
            "box",
        )

    /**
     * Non-null adapter for "companyData".
     */
    private val productionCompanyListEntityAdapter: JsonAdapter<ProductionCompanyListEntity> =
        moshi.adapter(
            ProductionCompanyListEntity::class.java,
            emptySet(),
            "productionCompanies",
        )

    /**
     * Non-null adapter for "episodes". The type name suggests more than one JSON shape, and how
     * that is handled depends on the adapter Moshi resolves for EpisodeListOrCount.
     */
    private val episodeListOrCountAdapter: JsonAdapter<EpisodeListOrCount> =
        moshi.adapter(
            EpisodeListOrCount::class.java,
            emptySet(),
            "episodeListOrCount",
        )

    /**
     * List adapter for "language_list"; its use site rejects null.
     */
    private val listOfMovieLanguageEntityAdapter: JsonAdapter<List<MovieLanguageEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                MovieLanguageEntity::class.java,
            ),
            emptySet(),
            "spokenLanguages",
        )

    /**
     * List adapter for "parentalguide"; its use site rejects null.
     */
    private val listOfParentalGuideEntityAdapter: JsonAdapter<List<ParentalGuideEntity>> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ParentalGuideEntity::class.java,
            ),
            emptySet(),
            "parentalGuideList",
        )

    /**
     * Nullable adapter for "premierData".
     */
    private val nullablePremiersEntityAdapter: JsonAdapter<PremiersEntity?> =
        moshi.adapter(
            PremiersEntity::class.java,
            emptySet(),
            "premiers",
        )

    /**
     * Shared by "production_status" and "show_status", and both accept an explicit null.
     */
    private val nullableProductionStatusEntityAdapter: JsonAdapter<ProductionStatusEntity?> =
        moshi.adapter(
            ProductionStatusEntity::class.java,
            emptySet(),
            "productionStatus",
        )

    /**
     * This is the only integer delegate for the boxed type, so "seasons" can hold an explicit
     * null. The matching constructor slot is declared as Int::class.javaObjectType to accept that
     * null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "seasonCount",
        )

    @Volatile
    private var constructorRef: Constructor<MovieEntity>? = null

    /**
     * The capacity of 33 matches the result exactly: 20 characters for "GeneratedJsonAdapter", 1
     * for "(", 11 for "MovieEntity" and 1 for ")".
     */
    override fun toString(): String =
        buildString(33) {
            append("GeneratedJsonAdapter")
            append('(')
            append("MovieEntity")
            append(')')
        }

    /**
     * Reads one JSON object and returns a MovieEntity. Unknown keys are skipped, and a required
     * key with an explicit null throws unexpectedNull. A missing "name" throws missingProperty.
     * Whether any defaulted key was absent decides which constructor builds the result, as the
     * comments below explain.
     */
    override fun fromJson(reader: JsonReader): MovieEntity {
        // Every bit starts at 1, meaning "absent, use the default", and each decoded key clears
        // its own bit. mask0 covers constructor parameters 64–71 even though it is declared first;
        // it is passed last.
        var mask0 = -1
        // mask1 covers constructor parameters 0–31, so the bit for index i is 1 shl i.
        var mask1 = -1
        // mask2 covers parameters 32–63, so index i maps to bit i − 32; for example index 45
        // ("id") maps to bit 13.
        var mask2 = -1

        // For reference types, null in these holders means either "not seen" or "seen as an
        // explicit null". The mask bit is what tells those two cases apart.
        var cast: Map<String, List<SingleRolePersonEntity>>? = null
        var data: Map<String, Any>? = null
        var description: String? = null
        var face: PictureEntity? = null
        // Boolean and Int holders start at false or 0 rather than null because the reflective call
        // passes them into primitive parameters, where a null argument would make newInstance
        // fail. When a key is absent its bit stays set, and the constructor substitutes the
        // property's default for this placeholder.
        var is3D: Boolean? = false
        var isAnimation: Boolean? = false
        var isFuturePremier: Boolean? = false
        var isIMAX: Boolean? = false
        var isNew: Boolean? = false
        var isFirstSeason: Boolean? = false
        var isNewEpisode: Boolean? = false
        var isNewSeason: Boolean? = false
        var links: LinksEntity? = null
        var mixtype: String? = null
        var note: String? = null
        var premierStatusBlocked: Boolean? = false
        var position: String? = null
        var ratingData: Map<String, RatingEntity>? = null
        var runtime: Int? = 0
        var sequels: MovieListEntity? = null
        var similar: MovieListEntity? = null
        var soundtrack: SoundtrackAlbumListEntity? = null
        var tabs: MovieCountersEntity? = null
        var topTrends: List<Map<String, String>>? = null
        var vod: List<VodEntity>? = null
        var trailers: List<TrailerItemEntity>? = null
        var user: UserDataEntity? = null
        var year: Int? = 0
        var trending: MovieListEntity? = null
        var adjectives: List<NamedEntity>? = null
        var ageRating: String? = null
        var seriesAirDate: Pair<Date, String>? = null
        var personAmplua: AmpluaEntity? = null
        var awards: AwardListEntity? = null
        var bestByDirector: MovieListEntity? = null
        var box: BoxEntity? = null
        var productionCompanies: ProductionCompanyListEntity? = null
        var relationKey: String? = null
        var countries: List<NamedEntity>? = null
        var seriesEpisodeName: String? = null
        var seriesOriginalEpisodeName: String? = null
        var seriesEpisode: String? = null
        var episodeListOrCount: EpisodeListOrCount? = null
        var genres: List<NamedEntity>? = null
        var specialGenres: List<NamedEntity>? = null
        var id: Int? = 0
        var hasTickets: Boolean? = false
        var isSeries: Boolean? = false
        var hasShowtimes: Boolean? = false
        var keywords: List<NamedEntity>? = null
        var spokenLanguages: List<MovieLanguageEntity>? = null
        var movieId: Int? = 0
        var title: String? = null
        var originalTitle: String? = null
        var parentalGuideList: List<ParentalGuideEntity>? = null
        var imageUrl: String? = null
        var premiers: PremiersEntity? = null
        var productionStatus: ProductionStatusEntity? = null
        var personRole: String? = null
        var seriesRuntime: Int? = 0
        var seriesSeason: Int? = 0
        // This is the only integer holder that starts at null, because its constructor parameter
        // is the boxed Integer type.
        var seasonCount: Int? = null
        var listSequence: Int? = 0
        var seriesPremierDate: Pair<Date, String>? = null
        var seriesProductionStatus: ProductionStatusEntity? = null
        var directoryCount: Int? = 0
        var startSeriesYear: Int? = 0
        var endSeriesYear: Int? = 0
        var chronology: MovieListEntity? = null
        var spinOffs: MovieListEntity? = null
        var remakes: MovieListEntity? = null
        var versions: MovieListEntity? = null

        // beginObject throws if the next token is not the start of an object, so any other
        // top-level value fails before any field is read.
        reader.beginObject()
        // Keys may arrive in any order. A duplicate key overwrites the earlier value, and clearing
        // its bit again changes nothing.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 when the key is not listed. It
            // consumes the name only when it matches.
            when (reader.selectName(options)) {
                -1 -> {
                    // skipName must run first because a name that did not match is still pending.
                    // skipValue then discards the whole value, including nested arrays or objects,
                    // so unknown keys are ignored.
                    reader.skipName()
                    reader.skipValue()
                }

                // Index 0 is "cast". An explicit null throws unexpectedNull, whose arguments are
                // the property label and then the JSON key.
                0 -> {
                    cast =
                        mapOfStringListOfSingleRolePersonEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("cast", "cast", reader)
                    // 0xfffffffe exceeds Int.MAX_VALUE, so Kotlin types the literal as Long, and
                    // toInt() turns it into the Int with only bit 0 cleared.
                    mask1 = mask1 and 0xfffffffe.toInt()
                }

                // The error label here is "data_" while the JSON key is "data", and both appear in
                // the exception message.
                1 -> {
                    data =
                        mapOfStringAnyAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("data_", "data", reader)
                    mask1 = mask1 and 0xfffffffd.toInt()
                }

                // Bit 2 of mask1; 0xfffffffb is the complement of 4.
                2 -> {
                    description =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("description", "description", reader)
                    mask1 = mask1 and 0xfffffffb.toInt()
                }

                // An explicit null still clears bit 3, so the entity gets null instead of the
                // property's default. Only a missing "face" key leaves the default in place.
                3 -> {
                    face = nullablePictureEntityAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffffff7.toInt()
                }

                // Index 4 maps to bit 4, and 0xffffffef is the complement of 16. A non-boolean
                // token fails inside booleanAdapter.
                4 -> {
                    is3D =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("is3D", "is3D", reader)
                    mask1 = mask1 and 0xffffffef.toInt()
                }

                // Same pattern as is3D, on bit 5 of mask1.
                5 -> {
                    isAnimation =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isAnimation", "isAnimation", reader)
                    mask1 = mask1 and 0xffffffdf.toInt()
                }

                // Same pattern, on bit 6 of mask1.
                6 -> {
                    isFuturePremier =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFuturePremier", "isFuturePremier", reader)
                    mask1 = mask1 and 0xffffffbf.toInt()
                }

                // Bit 7 of mask1; 0xffffff7f is the complement of 128.
                7 -> {
                    isIMAX =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isIMAX", "isIMAX", reader)
                    mask1 = mask1 and 0xffffff7f.toInt()
                }

                // Bit 8 of mask1; 0xfffffeff is the complement of 256.
                8 -> {
                    isNew =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isNew", "isNew", reader)
                    mask1 = mask1 and 0xfffffeff.toInt()
                }

                // Bit 9 of mask1.
                9 -> {
                    isFirstSeason =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isFirstSeason", "isFirstSeason", reader)
                    mask1 = mask1 and 0xfffffdff.toInt()
                }

                // Bit 10 of mask1.
                10 -> {
                    isNewEpisode =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isNewEpisode", "isNewEpisode", reader)
                    mask1 = mask1 and 0xfffffbff.toInt()
                }

                // Bit 11 of mask1.
                11 -> {
                    isNewSeason =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isNewSeason", "isNewSeason", reader)
                    mask1 = mask1 and 0xfffff7ff.toInt()
                }

                // Nullable, so an explicit null replaces the default with null.
                12 -> {
                    links = nullableLinksEntityAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffefff.toInt()
                }

                // Nullable; bit 13 of mask1 is cleared even when the value is null.
                13 -> {
                    mixtype = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffffdfff.toInt()
                }

                // The note must be a non-null string. It shares stringAdapter with description but
                // has its own bit, 14.
                14 -> {
                    note =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("note", "note", reader)
                    mask1 = mask1 and 0xffffbfff.toInt()
                }

                // This key reads through the ToBoolean-qualified adapter, so it may accept input
                // forms that booleanAdapter would reject, depending on the registered adapter.
                15 -> {
                    premierStatusBlocked =
                        booleanAtToBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "premierStatusBlocked",
                                "premierStatusBlocked",
                                reader,
                            )
                    mask1 = mask1 and 0xffff7fff.toInt()
                }

                // The position key is nullable, on bit 16 of mask1.
                16 -> {
                    position = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfffeffff.toInt()
                }

                // A map is required whenever the key appears; an explicit null throws.
                17 -> {
                    ratingData =
                        mapOfStringRatingEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("ratingData", "ratingData", reader)
                    mask1 = mask1 and 0xfffdffff.toInt()
                }

                // Reads through the unqualified intAdapter, unlike year, which uses the ToInt
                // qualifier.
                18 -> {
                    runtime =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("runtime", "runtime", reader)
                    mask1 = mask1 and 0xfffbffff.toInt()
                }

                // Sequels and similar (index 20) share one nullable adapter but clear different
                // bits, 19 and 20.
                19 -> {
                    sequels = nullableMovieListEntityAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfff7ffff.toInt()
                }

                20 -> {
                    similar = nullableMovieListEntityAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffefffff.toInt()
                }

                21 -> {
                    soundtrack = nullableSoundtrackAlbumListEntityAdapter.fromJson(reader)
                    mask1 = mask1 and 0xffdfffff.toInt()
                }

                // "tabs" is required whenever it appears, and it decodes to MovieCountersEntity.
                22 -> {
                    tabs =
                        movieCountersEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("tabs", "tabs", reader)
                    mask1 = mask1 and 0xffbfffff.toInt()
                }

                // Nullable; bit 23 of mask1.
                23 -> {
                    topTrends = nullableListOfMapOfStringStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xff7fffff.toInt()
                }

                // Nullable list; bit 24 of mask1.
                24 -> {
                    vod = nullableListOfVodEntityAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfeffffff.toInt()
                }

                // Nullable list; bit 25 of mask1.
                25 -> {
                    trailers = nullableListOfTrailerItemEntityAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfdffffff.toInt()
                }

                // Nullable; bit 26 of mask1.
                26 -> {
                    user = nullableUserDataEntityAdapter.fromJson(reader)
                    mask1 = mask1 and 0xfbffffff.toInt()
                }

                // Reads through the ToInt-qualified adapter; bit 27 of mask1.
                27 -> {
                    year =
                        intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("year", "year", reader)
                    mask1 = mask1 and 0xf7ffffff.toInt()
                }

                // The JSON key "actual" fills the trending property, and toJson writes it back
                // under "actual".
                28 -> {
                    trending = nullableMovieListEntityAdapter.fromJson(reader)
                    mask1 = mask1 and 0xefffffff.toInt()
                }

                // The error names both the property "adjectives" and the key "adjective_list".
                29 -> {
                    adjectives =
                        listOfNamedEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("adjectives", "adjective_list", reader)
                    mask1 = mask1 and 0xdfffffff.toInt()
                }

                // The "age" key fills ageRating and is nullable.
                30 -> {
                    ageRating = nullableStringAdapter.fromJson(reader)
                    mask1 = mask1 and 0xbfffffff.toInt()
                }

                // The "air_date" key fills seriesAirDate through the Pair adapter.
                31 -> {
                    seriesAirDate = nullablePairOfDateStringAdapter.fromJson(reader)
                    // 0x7fffffff fits in an Int, so it needs no toInt(), and the AND clears only
                    // the sign bit. Once indices 0–31 have all been seen, mask1 is exactly 0.
                    mask1 = mask1 and 0x7fffffff
                }

                // Index 32 is the first mask2 bit: bit 0, cleared with 0xfffffffe.
                32 -> {
                    personAmplua = nullableAmpluaEntityAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffe.toInt()
                }

                // The "award" key fills the awards property and is nullable.
                33 -> {
                    awards = nullableAwardListEntityAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffffd.toInt()
                }

                // Unlike "sequels", this key rejects null because it uses the non-null
                // MovieListEntity adapter.
                34 -> {
                    bestByDirector =
                        movieListEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("bestByDirector", "best_by_director", reader)
                    mask2 = mask2 and 0xfffffffb.toInt()
                }

                // The "boxData" key fills box; bit 3 of mask2.
                35 -> {
                    box = nullableBoxEntityAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffff7.toInt()
                }

                // The "companyData" key fills productionCompanies and must not be null.
                36 -> {
                    productionCompanies =
                        productionCompanyListEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("productionCompanies", "companyData", reader)
                    mask2 = mask2 and 0xffffffef.toInt()
                }

                // The "connection_type" key fills relationKey and must not be null.
                37 -> {
                    relationKey =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("relationKey", "connection_type", reader)
                    mask2 = mask2 and 0xffffffdf.toInt()
                }

                // Reuses listOfNamedEntityAdapter; bit 6 of mask2.
                38 -> {
                    countries =
                        listOfNamedEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("countries", "country_list", reader)
                    mask2 = mask2 and 0xffffffbf.toInt()
                }

                // The "ep_name" key fills seriesEpisodeName; null throws.
                39 -> {
                    seriesEpisodeName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("seriesEpisodeName", "ep_name", reader)
                    mask2 = mask2 and 0xffffff7f.toInt()
                }

                // The "ep_name_orig" key fills seriesOriginalEpisodeName; null throws.
                40 -> {
                    seriesOriginalEpisodeName =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("seriesOriginalEpisodeName", "ep_name_orig", reader)
                    mask2 = mask2 and 0xfffffeff.toInt()
                }

                // The "episode" key fills seriesEpisode and accepts null.
                41 -> {
                    seriesEpisode = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfffffdff.toInt()
                }

                // The "episodes" key fills episodeListOrCount; bit 10 of mask2.
                42 -> {
                    episodeListOrCount =
                        episodeListOrCountAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("episodeListOrCount", "episodes", reader)
                    mask2 = mask2 and 0xfffffbff.toInt()
                }

                // Bit 11 of mask2.
                43 -> {
                    genres =
                        listOfNamedEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("genres", "genre_list", reader)
                    mask2 = mask2 and 0xfffff7ff.toInt()
                }

                // The "genreKeyword" key fills specialGenres, which has the same list type as
                // genres.
                44 -> {
                    specialGenres =
                        listOfNamedEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("specialGenres", "genreKeyword", reader)
                    mask2 = mask2 and 0xffffefff.toInt()
                }

                // Index 45 maps to bit 13 of mask2, and 0xffffdfff is the complement of 8192. The
                // error label is "_id", matching the constructor parameter name.
                45 -> {
                    id =
                        intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("_id", "id", reader)
                    mask2 = mask2 and 0xffffdfff.toInt()
                }

                // The "isAfisha" key fills hasTickets through the ToBoolean-qualified adapter.
                46 -> {
                    hasTickets =
                        booleanAtToBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasTickets", "isAfisha", reader)
                    mask2 = mask2 and 0xffffbfff.toInt()
                }

                // The "isSerial" key fills isSeries through the plain boolean adapter.
                47 -> {
                    isSeries =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("isSeries", "isSerial", reader)
                    mask2 = mask2 and 0xffff7fff.toInt()
                }

                // The "isSchedule" key fills hasShowtimes through the ToBoolean-qualified adapter.
                48 -> {
                    hasShowtimes =
                        booleanAtToBooleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("hasShowtimes", "isSchedule", reader)
                    mask2 = mask2 and 0xfffeffff.toInt()
                }

                // Bit 17 of mask2.
                49 -> {
                    keywords =
                        listOfNamedEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("keywords", "keyword_list", reader)
                    mask2 = mask2 and 0xfffdffff.toInt()
                }

                // The "language_list" key fills spokenLanguages; bit 18 of mask2.
                50 -> {
                    spokenLanguages =
                        listOfMovieLanguageEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("spokenLanguages", "language_list", reader)
                    mask2 = mask2 and 0xfffbffff.toInt()
                }

                // The "movie_id" key fills _movieId through the ToInt qualifier; bit 19 of mask2.
                51 -> {
                    movieId =
                        intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("_movieId", "movie_id", reader)
                    mask2 = mask2 and 0xfff7ffff.toInt()
                }

                // This branch, for index 52 ("name"), leaves bit 20 of mask2 set because title has
                // no default. Its absence is caught after the loop by missingProperty instead.
                // That is why the full-presence check compares mask2 with 1048576, which is 1 shl
                // 20.
                52 -> {
                    title =
                        stringAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("title", "name", reader)
                }

                // Bit 21 of mask2; 0xffdfffff is the complement of 1 shl 21.
                53 -> {
                    originalTitle = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xffdfffff.toInt()
                }

                // The "parentalguide" key fills parentalGuideList; an explicit null throws.
                54 -> {
                    parentalGuideList =
                        listOfParentalGuideEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("parentalGuideList", "parentalguide", reader)
                    mask2 = mask2 and 0xffbfffff.toInt()
                }

                // The "poster" key fills imageUrl and is nullable.
                55 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xff7fffff.toInt()
                }

                // The "premierData" key fills premiers and is nullable.
                56 -> {
                    premiers = nullablePremiersEntityAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfeffffff.toInt()
                }

                // Shares its adapter with "show_status" (index 64), but sets a different property.
                57 -> {
                    productionStatus = nullableProductionStatusEntityAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfdffffff.toInt()
                }

                // The "role" key fills personRole and is nullable.
                58 -> {
                    personRole = nullableStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0xfbffffff.toInt()
                }

                // The "runtime_episodes" key fills seriesRuntime through the unqualified int
                // adapter.
                59 -> {
                    seriesRuntime =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("seriesRuntime", "runtime_episodes", reader)
                    mask2 = mask2 and 0xf7ffffff.toInt()
                }

                // The "season" key fills seriesSeason through the ToInt qualifier.
                60 -> {
                    seriesSeason =
                        intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("seriesSeason", "season", reader)
                    mask2 = mask2 and 0xefffffff.toInt()
                }

                // The "seasons" key accepts an explicit null, which is stored and overrides the
                // default.
                61 -> {
                    seasonCount = nullableIntAdapter.fromJson(reader)
                    mask2 = mask2 and 0xdfffffff.toInt()
                }

                // The "seqlist" key fills listSequence; bit 30 of mask2.
                62 -> {
                    listSequence =
                        intAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("listSequence", "seqlist", reader)
                    mask2 = mask2 and 0xbfffffff.toInt()
                }

                // Index 63 maps to bit 31 of mask2, cleared with the Int literal 0x7fffffff like
                // index 31.
                63 -> {
                    seriesPremierDate = nullablePairOfDateStringAdapter.fromJson(reader)
                    mask2 = mask2 and 0x7fffffff
                }

                // Index 64 starts mask0 at bit 0. The "show_status" key fills
                // seriesProductionStatus.
                64 -> {
                    seriesProductionStatus = nullableProductionStatusEntityAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }

                // The "ulistCnt" key fills directoryCount through the ToInt qualifier.
                65 -> {
                    directoryCount =
                        intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("directoryCount", "ulistCnt", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }

                // The "year_serial_b" key fills startSeriesYear.
                66 -> {
                    startSeriesYear =
                        intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("startSeriesYear", "year_serial_b", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }

                // The "year_serial_e" key fills endSeriesYear.
                67 -> {
                    endSeriesYear =
                        intAtToIntAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("endSeriesYear", "year_serial_e", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }

                // Bit 4 of mask0; an explicit null throws.
                68 -> {
                    chronology =
                        movieListEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("chronology", "chronology", reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }

                // The "spin_offs" key fills spinOffs; bit 5 of mask0.
                69 -> {
                    spinOffs =
                        movieListEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("spinOffs", "spin_offs", reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }

                // Bit 6 of mask0.
                70 -> {
                    remakes =
                        movieListEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("remakes", "remakes", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }

                // Index 71 is the last one, on bit 7 of mask0. Bits 8–31 of mask0 are never
                // cleared because no parameter follows index 71.
                71 -> {
                    versions =
                        movieListEntityAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("versions", "versions", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
            }
        }
        // endObject consumes the closing brace and throws if the object is not at its end.
        reader.endObject()
        // Every property with a default value was present, so the primary constructor can be used directly.
        if (mask1 == 0 && mask2 == 1048576 && mask0 == -256) {
            // mask1 == 0 means indices 0–31 were all seen. mask2 == 1048576 means all of 32–63
            // were seen except title's bit 20, which is never cleared. mask0 == -256 (0xffffff00)
            // means 64–71 were seen while the unused high bits stay set. Every `!!` variable here
            // was filled by a branch that throws on null, so none is null. Title is checked
            // separately because it has no mask bit.
            return MovieEntity(
                cast = cast!!,
                data = data!!,
                description = description!!,
                face = face,
                is3D = is3D!!,
                isAnimation = isAnimation!!,
                isFuturePremier = isFuturePremier!!,
                isIMAX = isIMAX!!,
                isNew = isNew!!,
                isFirstSeason = isFirstSeason!!,
                isNewEpisode = isNewEpisode!!,
                isNewSeason = isNewSeason!!,
                links = links,
                mixtype = mixtype,
                note = note!!,
                premierStatusBlocked = premierStatusBlocked!!,
                position = position,
                ratingData = ratingData!!,
                runtime = runtime!!,
                sequels = sequels,
                similar = similar,
                soundtrack = soundtrack,
                tabs = tabs!!,
                topTrends = topTrends,
                vod = vod,
                trailers = trailers,
                user = user,
                year = year!!,
                trending = trending,
                adjectives = adjectives!!,
                ageRating = ageRating,
                seriesAirDate = seriesAirDate,
                personAmplua = personAmplua,
                awards = awards,
                bestByDirector = bestByDirector!!,
                box = box,
                productionCompanies = productionCompanies!!,
                relationKey = relationKey!!,
                countries = countries!!,
                seriesEpisodeName = seriesEpisodeName!!,
                seriesOriginalEpisodeName = seriesOriginalEpisodeName!!,
                seriesEpisode = seriesEpisode,
                episodeListOrCount = episodeListOrCount!!,
                genres = genres!!,
                specialGenres = specialGenres!!,
                _id = id!!,
                hasTickets = hasTickets!!,
                isSeries = isSeries!!,
                hasShowtimes = hasShowtimes!!,
                keywords = keywords!!,
                spokenLanguages = spokenLanguages!!,
                _movieId = movieId!!,
                title = title ?: throw Util.missingProperty("title", "name", reader),
                originalTitle = originalTitle,
                parentalGuideList = parentalGuideList!!,
                imageUrl = imageUrl,
                premiers = premiers,
                productionStatus = productionStatus,
                personRole = personRole,
                seriesRuntime = seriesRuntime!!,
                seriesSeason = seriesSeason!!,
                seasonCount = seasonCount,
                listSequence = listSequence!!,
                seriesPremierDate = seriesPremierDate,
                seriesProductionStatus = seriesProductionStatus,
                directoryCount = directoryCount!!,
                startSeriesYear = startSeriesYear!!,
                endSeriesYear = endSeriesYear!!,
                chronology = chronology!!,
                spinOffs = spinOffs!!,
                remakes = remakes!!,
                versions = versions!!,
            )
        } else {
            // Some defaulted properties are missing: use the synthetic constructor that applies the defaults per mask bit.
            val localConstructor: Constructor<MovieEntity> =
                this.constructorRef
                    ?: MovieEntity::class.java.getDeclaredConstructor(
                        Map::class.java,
                        Map::class.java,
                        String::class.java,
                        PictureEntity::class.java,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        LinksEntity::class.java,
                        String::class.java,
                        String::class.java,
                        Boolean::class.javaPrimitiveType,
                        String::class.java,
                        Map::class.java,
                        Int::class.javaPrimitiveType,
                        MovieListEntity::class.java,
                        MovieListEntity::class.java,
                        SoundtrackAlbumListEntity::class.java,
                        MovieCountersEntity::class.java,
                        List::class.java,
                        List::class.java,
                        List::class.java,
                        UserDataEntity::class.java,
                        Int::class.javaPrimitiveType,
                        MovieListEntity::class.java,
                        List::class.java,
                        String::class.java,
                        Pair::class.java,
                        AmpluaEntity::class.java,
                        AwardListEntity::class.java,
                        MovieListEntity::class.java,
                        BoxEntity::class.java,
                        ProductionCompanyListEntity::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        EpisodeListOrCount::class.java,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        Boolean::class.javaPrimitiveType,
                        List::class.java,
                        List::class.java,
                        Int::class.javaPrimitiveType,
                        String::class.java,
                        String::class.java,
                        List::class.java,
                        String::class.java,
                        PremiersEntity::class.java,
                        ProductionStatusEntity::class.java,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaObjectType,
                        Int::class.javaPrimitiveType,
                        Pair::class.java,
                        ProductionStatusEntity::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        MovieListEntity::class.java,
                        MovieListEntity::class.java,
                        MovieListEntity::class.java,
                        MovieListEntity::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                    ).also { this.constructorRef = it }
            // The arguments follow constructor order, then mask1, mask2 and mask0 for parameters
            // 0–31, 32–63 and 64–71, then null for the marker slot. A set bit makes the
            // constructor ignore the passed value and use the default. For example, input holding
            // only "name" leaves all three masks at -1, so every property but title takes its
            // default. Title is checked before the call, so a missing "name" throws
            // missingProperty instead of reaching reflection.
            return localConstructor.newInstance(
                cast,
                data,
                description,
                face,
                is3D,
                isAnimation,
                isFuturePremier,
                isIMAX,
                isNew,
                isFirstSeason,
                isNewEpisode,
                isNewSeason,
                links,
                mixtype,
                note,
                premierStatusBlocked,
                position,
                ratingData,
                runtime,
                sequels,
                similar,
                soundtrack,
                tabs,
                topTrends,
                vod,
                trailers,
                user,
                year,
                trending,
                adjectives,
                ageRating,
                seriesAirDate,
                personAmplua,
                awards,
                bestByDirector,
                box,
                productionCompanies,
                relationKey,
                countries,
                seriesEpisodeName,
                seriesOriginalEpisodeName,
                seriesEpisode,
                episodeListOrCount,
                genres,
                specialGenres,
                id,
                hasTickets,
                isSeries,
                hasShowtimes,
                keywords,
                spokenLanguages,
                movieId,
                title ?: throw Util.missingProperty("title", "name", reader),
                originalTitle,
                parentalGuideList,
                imageUrl,
                premiers,
                productionStatus,
                personRole,
                seriesRuntime,
                seriesSeason,
                seasonCount,
                listSequence,
                seriesPremierDate,
                seriesProductionStatus,
                directoryCount,
                startSeriesYear,
                endSeriesYear,
                chronology,
                spinOffs,
                remakes,
                versions,
                mask1,
                mask2,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes all seventy-two keys in the order of the options list, through the same delegates
     * fromJson uses, so the output uses the names fromJson reads. Several keys differ from
     * property names, for example "actual" for trending and "id" for _id.
     */
    override fun toJson(writer: JsonWriter, value_: MovieEntity?) {
        if (value_ == null) {
            // A null value is rejected outright; nullSafe() handles null before this method is
            // reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The keys below follow options order, so the branch indices in fromJson, the constructor
        // parameter order and this sequence all line up.
        writer.beginObject()
        writer.name("cast")
        mapOfStringListOfSingleRolePersonEntityAdapter.toJson(writer, value_.cast)
        writer.name("data")
        mapOfStringAnyAdapter.toJson(writer, value_.data)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("face")
        // With Moshi's default writer settings, which do not serialize nulls, a null face drops
        // the "face" name along with its value. The same applies to every nullable delegate below.
        nullablePictureEntityAdapter.toJson(writer, value_.face)
        writer.name("is3D")
        booleanAdapter.toJson(writer, value_.is3D)
        writer.name("isAnimation")
        booleanAdapter.toJson(writer, value_.isAnimation)
        writer.name("isFuturePremier")
        booleanAdapter.toJson(writer, value_.isFuturePremier)
        writer.name("isIMAX")
        booleanAdapter.toJson(writer, value_.isIMAX)
        writer.name("isNew")
        booleanAdapter.toJson(writer, value_.isNew)
        writer.name("isFirstSeason")
        booleanAdapter.toJson(writer, value_.isFirstSeason)
        writer.name("isNewEpisode")
        booleanAdapter.toJson(writer, value_.isNewEpisode)
        writer.name("isNewSeason")
        booleanAdapter.toJson(writer, value_.isNewSeason)
        writer.name("links")
        nullableLinksEntityAdapter.toJson(writer, value_.links)
        writer.name("mixtype")
        nullableStringAdapter.toJson(writer, value_.mixtype)
        writer.name("note")
        stringAdapter.toJson(writer, value_.note)
        writer.name("premierStatusBlocked")
        // This writes through the ToBoolean-qualified adapter, the same one fromJson reads with,
        // so the encoding round-trips.
        booleanAtToBooleanAdapter.toJson(writer, value_.premierStatusBlocked)
        writer.name("position")
        nullableStringAdapter.toJson(writer, value_.position)
        writer.name("ratingData")
        mapOfStringRatingEntityAdapter.toJson(writer, value_.ratingData)
        writer.name("runtime")
        // Written with the unqualified intAdapter, matching how "runtime" is read.
        intAdapter.toJson(writer, value_.runtime)
        writer.name("sequels")
        nullableMovieListEntityAdapter.toJson(writer, value_.sequels)
        writer.name("similar")
        nullableMovieListEntityAdapter.toJson(writer, value_.similar)
        writer.name("soundtrack")
        nullableSoundtrackAlbumListEntityAdapter.toJson(writer, value_.soundtrack)
        writer.name("tabs")
        movieCountersEntityAdapter.toJson(writer, value_.tabs)
        writer.name("topTrends")
        nullableListOfMapOfStringStringAdapter.toJson(writer, value_.topTrends)
        writer.name("vod")
        nullableListOfVodEntityAdapter.toJson(writer, value_.vod)
        writer.name("trailers")
        nullableListOfTrailerItemEntityAdapter.toJson(writer, value_.trailers)
        writer.name("user")
        nullableUserDataEntityAdapter.toJson(writer, value_.user)
        writer.name("year")
        // Written through the ToInt-qualified adapter, which is also used for reading.
        intAtToIntAdapter.toJson(writer, value_.year)
        writer.name("actual")
        // The trending property goes out under "actual", the key that index 28 reads.
        nullableMovieListEntityAdapter.toJson(writer, value_.trending)
        writer.name("adjective_list")
        listOfNamedEntityAdapter.toJson(writer, value_.adjectives)
        writer.name("age")
        nullableStringAdapter.toJson(writer, value_.ageRating)
        writer.name("air_date")
        // Pair values go out through the same Pair adapter used for reading "air_date".
        nullablePairOfDateStringAdapter.toJson(writer, value_.seriesAirDate)
        writer.name("amplua")
        nullableAmpluaEntityAdapter.toJson(writer, value_.personAmplua)
        writer.name("award")
        nullableAwardListEntityAdapter.toJson(writer, value_.awards)
        writer.name("best_by_director")
        movieListEntityAdapter.toJson(writer, value_.bestByDirector)
        writer.name("boxData")
        nullableBoxEntityAdapter.toJson(writer, value_.box)
        writer.name("companyData")
        productionCompanyListEntityAdapter.toJson(writer, value_.productionCompanies)
        writer.name("connection_type")
        // The relationKey property is written under "connection_type".
        stringAdapter.toJson(writer, value_.relationKey)
        writer.name("country_list")
        listOfNamedEntityAdapter.toJson(writer, value_.countries)
        writer.name("ep_name")
        stringAdapter.toJson(writer, value_.seriesEpisodeName)
        writer.name("ep_name_orig")
        stringAdapter.toJson(writer, value_.seriesOriginalEpisodeName)
        writer.name("episode")
        nullableStringAdapter.toJson(writer, value_.seriesEpisode)
        writer.name("episodes")
        // The episodeListOrCount property is written under "episodes".
        episodeListOrCountAdapter.toJson(writer, value_.episodeListOrCount)
        writer.name("genre_list")
        listOfNamedEntityAdapter.toJson(writer, value_.genres)
        writer.name("genreKeyword")
        listOfNamedEntityAdapter.toJson(writer, value_.specialGenres)
        writer.name("id")
        // The _id property is written under "id" with the ToInt-qualified adapter.
        intAtToIntAdapter.toJson(writer, value_._id)
        writer.name("isAfisha")
        // The hasTickets property is written under "isAfisha" with the ToBoolean qualifier.
        booleanAtToBooleanAdapter.toJson(writer, value_.hasTickets)
        writer.name("isSerial")
        booleanAdapter.toJson(writer, value_.isSeries)
        writer.name("isSchedule")
        booleanAtToBooleanAdapter.toJson(writer, value_.hasShowtimes)
        writer.name("keyword_list")
        listOfNamedEntityAdapter.toJson(writer, value_.keywords)
        writer.name("language_list")
        listOfMovieLanguageEntityAdapter.toJson(writer, value_.spokenLanguages)
        writer.name("movie_id")
        // The _movieId property is written under "movie_id".
        intAtToIntAdapter.toJson(writer, value_._movieId)
        writer.name("name")
        // The title property is written under "name", the one key whose absence fromJson reports
        // as missing.
        stringAdapter.toJson(writer, value_.title)
        writer.name("name_orig")
        nullableStringAdapter.toJson(writer, value_.originalTitle)
        writer.name("parentalguide")
        listOfParentalGuideEntityAdapter.toJson(writer, value_.parentalGuideList)
        writer.name("poster")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("premierData")
        nullablePremiersEntityAdapter.toJson(writer, value_.premiers)
        writer.name("production_status")
        nullableProductionStatusEntityAdapter.toJson(writer, value_.productionStatus)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value_.personRole)
        writer.name("runtime_episodes")
        intAdapter.toJson(writer, value_.seriesRuntime)
        writer.name("season")
        intAtToIntAdapter.toJson(writer, value_.seriesSeason)
        writer.name("seasons")
        // A null seasonCount writes a JSON null value, or drops the name when nulls are not
        // serialized.
        nullableIntAdapter.toJson(writer, value_.seasonCount)
        writer.name("seqlist")
        intAdapter.toJson(writer, value_.listSequence)
        writer.name("serialPremierDate")
        nullablePairOfDateStringAdapter.toJson(writer, value_.seriesPremierDate)
        writer.name("show_status")
        // The seriesProductionStatus property is written under "show_status", through the adapter
        // shared with "production_status".
        nullableProductionStatusEntityAdapter.toJson(writer, value_.seriesProductionStatus)
        writer.name("ulistCnt")
        intAtToIntAdapter.toJson(writer, value_.directoryCount)
        writer.name("year_serial_b")
        intAtToIntAdapter.toJson(writer, value_.startSeriesYear)
        writer.name("year_serial_e")
        intAtToIntAdapter.toJson(writer, value_.endSeriesYear)
        writer.name("chronology")
        // The last four keys use the non-null MovieListEntity adapter, as fromJson does.
        movieListEntityAdapter.toJson(writer, value_.chronology)
        writer.name("spin_offs")
        movieListEntityAdapter.toJson(writer, value_.spinOffs)
        writer.name("remakes")
        movieListEntityAdapter.toJson(writer, value_.remakes)
        writer.name("versions")
        movieListEntityAdapter.toJson(writer, value_.versions)
        // endObject closes the object opened above; writing leaves no other state behind.
        writer.endObject()
    }
}
