/*
 * Stand-in for the app's server API methods (the `method` query parameter): each computes its
 * answer from the catalogue and the in-memory state (StubData.kt). The wire names are those of
 * the app's repository methods, except the four FeedbackApiClient shows (addFeedback, saveLng,
 * subscribePush, unsubscribePush). Reads take GET query parameters, writes a POST form
 * (multipart where a photo goes with it); stubs/README.md lists every method, its parameters
 * and the entity it returns.
 */
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.util.Calendar
import java.util.Locale

class ApiException(val code: Int, message: String) : Exception(message)

/** One call: its parameters (query and form), the signed-in user, and what it changes besides the answer. */
class Req(val name: String, val p: Map<String, String>, val files: Set<String>, var me: User?) {
    var login: User? = null
    var logout = false
    /** country and language that saveLng stored for this session */
    var lang: Pair<String, String>? = null
    /** WebSocket events to send after the call: user id, event, args */
    val pushes = mutableListOf<Triple<Int, String, String>>()

    fun str(k: String) = p[k]?.takeIf { it.isNotEmpty() && it != "null" }
    fun need(k: String) = str(k) ?: throw ApiException(5, "Missing parameter $k")
    fun int(k: String) = need(k).toIntOrNull() ?: throw ApiException(5, "Parameter $k must be a number")
    fun intOr(k: String, d: Int) = str(k)?.toIntOrNull() ?: d
    fun bool(k: String) = str(k)?.let { it == "1" || it.equals("true", true) } ?: false
    fun boolOrNull(k: String) = str(k)?.let { it == "1" || it.equals("true", true) }
    fun ids(k: String) = items(k).mapNotNull { it.trim().toIntOrNull() }
    fun words(k: String) = items(k).map { it.trim() }.filter { it.isNotEmpty() }
    /** A list sent comma-joined, or as k[0], k[1], ... (the app's LayoutUtils.flattenPairs). */
    private fun items(k: String) = str(k)?.split(',') ?: generateSequence(0) { it + 1 }.map { p["$k[$it]"] }.takeWhile { it != null }.filterNotNull().toList()
    fun auth() = me ?: throw ApiException(3, "Authorization required")
}

class StubMethods(private val s: State) {
    private val cat = s.cat

    /** name -> (needs POST, handler) */
    val all: Map<String, Pair<Boolean, (Req) -> Any?>> = mapOf(
        // MovieRepository
        "getMovie" to get { r -> movieFull(cat.movie(r.int("id")), r.me?.id) },
        "getCast" to get(::getCast),
        "getAwards" to get(::getAwards),
        "getTrivia" to get(::getTrivia),
        "getCollectionList" to get(::getCollectionList),
        "getCriticReviewList" to get(::getCriticReviewList),
        "getMovieList" to get(::getMovieList),
        "getDirectoryMovieList" to get(::getDirectoryMovieList),
        "getEventList" to get(::getEventList),
        "getEpisodeList" to get(::getEpisodeList),
        "getMoviePhotos" to get(::getMoviePhotos),
        "getPersonPhotos" to get(::getPersonPhotos),
        "getNews" to get(::getNews),
        "getPerson" to get(::getPerson),
        "getQuickSearchMovieList" to get { r -> search(r, r.str("query") ?: "", null, 10) },
        "getSearchMovieList" to get { r -> search(r, r.str("query") ?: "", r.str("type"), 20) },
        "getRandomMovieList" to get(::getRandomMovieList),
        "getVideoList" to get(::getVideoList),
        "getExternalEntity" to get(::getExternalEntity),
        "setMovieStatus" to post(::setMovieStatus),
        "removeMovieStatus" to post(::removeMovieStatus),
        "setSeasonRating" to post(::setSeasonRating),
        // UserRepository
        "loginUser" to post(::loginUser),
        "logout" to post { r -> r.logout = true; true },
        "registerUser" to post(::registerUser),
        "submitRegisterUser" to post(::submitRegisterUser),
        "forgotPassword" to post(::forgotPassword),
        "restorePassword" to post(::restorePassword),
        // id 0 is the signed-in user (the app's own profile page asks for user 0)
        "getUser" to get { r -> userJson(r.int("id").let { id -> if (id == 0) r.me ?: s.user(id) else s.user(id) }, r.me, true) },
        "updateUser" to post(::updateUser),
        "setUserSettings" to post(::setUserSettings),
        "getExternalUser" to post(::getExternalUser),
        "disconnectExternalUser" to post(::disconnectExternalUser),
        "importVotes" to post(::importVotes),
        "findFriends" to post(::findFriends),
        "findFriendsInContacts" to post(::findFriendsInContacts),
        "follow" to post { r -> follow(r, true) },
        "unfollow" to post { r -> follow(r, false) },
        "list" to get(::userList),
        "getBadgeList" to get(::getBadgeList),
        "getFriendVoteList" to get(::getFriendVoteList),
        "getNotificationList" to get(::getNotificationList),
        "setNotificationStatus" to post(::setNotificationStatus),
        "getDirectoryList" to get(::getDirectoryList),
        "createDirectory" to post(::createDirectory),
        "updateDirectory" to post(::updateDirectory),
        "addObjectToDirectory" to post { r -> moveInDirectory(r, add = true) },
        "removeObjectFromDirectory" to post { r -> moveInDirectory(r, add = false) },
        "moveObjectInDirectory" to post { r -> moveInDirectory(r, add = true) },
        "checkEpisodes" to post(::checkEpisodes),
        "updateSeriesSubscription" to post(::updateSeriesSubscription),
        "updateNote" to post(::updateNote),
        "setLike" to post(::setLike),
        "deleteEvent" to post(::deleteEvent),
        "reportEvent" to post(::reportEvent),
        // SettingsRepository (FeedbackApiClient)
        "addFeedback" to post(::addFeedback),
        "saveLng" to get(::saveLng),
        "subscribePush" to post { r -> push(r, true) },
        "unsubscribePush" to post { r -> push(r, false) },
    )

    private fun get(f: (Req) -> Any?) = false to f
    private fun post(f: (Req) -> Any?) = true to f

    // region rendering

    private fun page(all: List<Any?>, r: Req, size: Int = r.intOr("pageSize", 20)): Map<String, Any?> {
        val page = r.intOr("page", 1).coerceAtLeast(1)
        val from = (page - 1) * size
        return mapOf("list" to all.drop(from).take(size), "hasMore" to (from + size < all.size), "count" to all.size)
    }

    private fun fmt(d: Double) = String.format(Locale.US, "%.1f", d)

    private fun ratingData(m: JsonObject, uid: Int?): JsonObject {
        val id = m.int("movie_id")
        val base = m["ratingData"] as? JsonObject ?: JsonObject(emptyMap())
        val votes = s.marks.filter { it.key.second == id && it.value.rating > 0 }.map { it.value.rating }
        val own = base["cytavio"] as? JsonObject
        val cnt0 = own?.int("cnt") ?: 0
        val r0 = own?.str("rating")?.toDoubleOrNull() ?: 0.0
        val n = cnt0 + votes.size
        var out = base
        if (n > 0) out = out + mapOf("cytavio" to mapOf("rating" to fmt((r0 * cnt0 + votes.sum()) / n), "cnt" to n.toString()))
        friendRating(uid, id)?.let { out = out + mapOf("friends" to it) }
        return out
    }

    private fun friendRating(uid: Int?, movieId: Int): Map<String, String>? {
        val friends = uid?.let { s.users[it]?.following } ?: return null
        val votes = friends.mapNotNull { f -> s.marks[f to movieId]?.rating?.takeIf { it > 0 } }
        if (votes.isEmpty()) return null
        return mapOf("rating" to fmt(votes.average()), "cnt" to votes.size.toString())
    }

    fun userData(uid: Int?, movieId: Int): Map<String, Any?> {
        val m = s.markOrNull(uid, movieId)
        val eps = cat.episodesOf(movieId)
        val checked = eps.count { m != null && it.int("episode_id") in m.checkedEpisodes }
        return mapOf(
            "status" to m?.status, "rating" to (m?.rating ?: 0), "isNow" to (m?.isNow ?: false),
            "note" to (uid?.let { s.notes[Triple(it, "movie", movieId)] } ?: ""),
            "following" to friendRating(uid, movieId),
            "episodes_checked" to (if (eps.isEmpty()) 0 else checked * 100 / eps.size),
            "episodes_checked_num" to checked, "episodes_for_check" to eps.size,
            "episodes_next_check" to eps.filter { m == null || it.int("episode_id") !in m.checkedEpisodes }.take(1).map { episodeJson(it, uid) },
        )
    }

    private fun seriesData(uid: Int?, movieId: Int): Map<String, Any?> {
        val u = userData(uid, movieId)
        val m = s.markOrNull(uid, movieId)
        return mapOf(
            "episodes_checked" to u["episodes_checked"], "episodes_checked_num" to u["episodes_checked_num"],
            "episodes_for_check" to u["episodes_for_check"],
            "season_rating" to (m?.seasonRatings?.mapKeys { it.key.toString() } ?: emptyMap()),
            "subscribe" to mapOf("episodes" to (m?.subscribed ?: false)),
        )
    }

    private fun movieBrief(m: JsonObject, uid: Int?): JsonObject =
        m.without("popularity", "actual_ids", "sequel_ids", "remake_ids", "companies", "connections", "soundtrack") + mapOf("mixtype" to "movie", "ratingData" to ratingData(m, uid))

    private fun movieFull(m: JsonObject, uid: Int?): JsonObject {
        val id = m.int("movie_id")
        val credits = cat.credits.filter { it.int("movie_id") == id }
        val genres = m.arr("genre_list").map { it.str("id") }.toSet()
        val similar = cat.movies.values.filter { o -> o.int("movie_id") != id && o.arr("genre_list").any { it.str("id") in genres } }
            .sortedByDescending { it.int("popularity") }.take(5).map { movieBrief(it, uid) }
        val photos = cat.photos.filter { it.int("movie_id") == id }
        val extra = linkedMapOf<String, Any?>(
            "cast" to credits.groupBy { it.str("amplua_id")!! }.mapValues { e -> e.value.map(::singleRole) },
            "face" to photos.firstOrNull { it.str("type") == "poster" }?.let(::picture),
            "tabs" to mapOf(
                "collections" to cat.collections.flatMap { it.arr("list") }.count { id in it.ints("movies") },
                "news" to cat.news.count { id in it.ints("movie_ids") },
                "trivia" to cat.trivia.count { it.int("movie_id") == id },
                "trailer" to cat.trailers.count { it.int("movie_id") == id },
                "media" to photos.groupingBy { it.str("type")!! }.eachCount(),
                "connections" to m.int("connections"),
            ),
            "soundtrack" to m.arr("soundtrack").let { mapOf("list" to it, "hasMore" to false, "count" to it.size) },
            "trailers" to cat.trailers.filter { it.int("movie_id") == id },
            "award" to awardList(id, true),
            "similar" to mapOf("list" to similar, "hasMore" to false, "count" to similar.size),
            "companyData" to m.arr("companies").let { mapOf("list" to it, "hasMore" to false, "count" to it.size) },
            "actual" to m.ints("actual_ids").map { movieBrief(cat.movie(it), uid) }.let { mapOf("list" to it, "hasMore" to false, "count" to it.size) },
            // The connections: the sequels (each with its position) and the remakes.
            "sequels" to m.ints("sequel_ids").map { movieBrief(cat.movie(it), uid) + mapOf("position" to "sequel") }.let { mapOf("list" to it, "hasMore" to false, "count" to it.size) },
            "remakes" to m.ints("remake_ids").map { movieBrief(cat.movie(it), uid) }.let { mapOf("list" to it, "hasMore" to false, "count" to it.size) },
            "user" to userData(uid, id),
            "note" to (uid?.let { s.notes[Triple(it, "movie", id)] } ?: ""),
            "ulistCnt" to s.directories.count { d -> id in d.items && (!d.private || d.ownerId == uid) },
        )
        if (m.bool("isSerial")) extra["episodes"] = cat.episodesOf(id).size
        return movieBrief(m, uid) + extra
    }

    private fun singleRole(c: JsonObject): Map<String, Any?> {
        val p = cat.person(c.int("persona_id"))
        return mapOf(
            "persona_id" to p.int("persona_id"), "name" to p.str("name"), "name_orig" to p.str("name_orig"),
            "sex" to p.str("sex"), "image" to p.str("image"), "age" to age(p), "role" to c.str("role"),
            "amplua_id" to c.str("amplua_id"), "amplua_title" to c.str("amplua_title"),
        )
    }

    private fun age(p: JsonObject): Int? = p.str("date_of_birth")?.take(4)?.toIntOrNull()
        ?.let { Calendar.getInstance().get(Calendar.YEAR) - it }

    private fun personJson(p: JsonObject): JsonObject {
        val id = p.int("persona_id")
        val credits = cat.credits.filter { it.int("persona_id") == id }
        return p + mapOf(
            "mixtype" to "persona", "age" to age(p),
            "amplua" to credits.groupBy { it.str("amplua_id")!! }.map { (type, list) ->
                mapOf("type" to type, "title" to list.first().str("amplua_title"), "cnt" to list.size)
            },
            "tabs" to mapOf(
                "news" to cat.news.count { id in it.ints("persona_ids") },
                "trivia" to cat.trivia.count { it.int("persona_id") == id },
                "trailer" to cat.trailers.count { t -> credits.any { it.int("movie_id") == t.int("movie_id") } },
                // media: the photo types the person's photos page has a tab for (the person's stills by their type).
                "media" to cat.photos.filter { id in it.ints("persona_ids") }.associate { it.str("type") to true },
            ),
            // photo: the person's own photos, the page's photo row.
            "photo" to cat.photos.filter { it.int("persona_id") == id }.map(::picture),
        )
    }

    private fun episodeJson(e: JsonObject, uid: Int?): JsonObject {
        val m = s.markOrNull(uid, e.int("episode_movie_id"))
        return e + mapOf("checked" to (m != null && e.int("episode_id") in m.checkedEpisodes), "user_rating" to 0)
    }

    private fun picture(ph: JsonObject): Map<String, Any?> {
        val relations = ph.ints("persona_ids").map { pid ->
            val p = cat.person(pid)
            mapOf("obj_id" to pid, "obj_type" to "persona", "name" to p.str("name"), "name_orig" to p.str("name_orig"))
        }
        return mapOf("src" to ph.str("src"), "sizes" to ph["sizes"], "webURL" to ph.str("src")!!.replace("XXX", "orig"),
            "meta" to mapOf("language" to (ph.str("language") ?: ""), "relations" to relations))
    }

    private fun similarity(a: Int, b: Int): Pair<Int, Int> {
        val common = s.marks.filter { it.key.first == a && it.value.rating > 0 }
            .mapNotNull { (k, v) -> s.marks[b to k.second]?.rating?.takeIf { it > 0 }?.let { v.rating to it } }
        if (common.isEmpty()) return 0 to 0
        return common.count { Math.abs(it.first - it.second) <= 2 } * 100 / common.size to common.size
    }

    fun userJson(u: User, me: User?, full: Boolean): Map<String, Any?> {
        val (percent, num) = if (me != null && me.id != u.id) similarity(me.id, u.id) else (0 to 0)
        val out = linkedMapOf<String, Any?>(
            "user_id" to u.id, "name" to u.name, "surname" to u.surname, "nickname" to u.nickname,
            "screenName" to u.nickname.ifEmpty { "${u.name} ${u.surname}".trim() }, "image" to u.image,
            "isPrivate" to u.isPrivate, "mixtype" to "user",
            "follower" to s.users.values.count { u.id in it.following }, "following" to u.following.size,
            "is_followed_by_me" to (me != null && u.id in me.following), "is_my_follower" to (me != null && me.id in u.following),
            "cnt_common_following" to (me?.following?.intersect(u.following)?.size ?: 0),
            "proximity" to percent, "num_up" to num,
            "counters" to mapOf("total_counters" to s.counters(u.id), "user_proximity" to s.users.values.count { it.id != u.id && similarity(u.id, it.id).first >= 50 }),
        )
        // The profile's favorite lists (ulist: movies under favorites, persons under p_favorites) and
        // social links, as the catalogue's user has them.
        cat.root.arr("users").firstOrNull { it.int("user_id") == u.id }?.let { seed ->
            val favorites = seed["favorites"] as? JsonObject
            if (full && favorites != null) out["ulist"] = favorites.keys.associateWith { key ->
                val list = favorites.ints(key).map { if (key == "p_favorites") personJson(cat.person(it)) else movieBrief(cat.movie(it), me?.id) }
                mapOf("list" to list, "hasMore" to false, "cnt" to list.size)
            }
            if (full) out["social"] = seed.arr("social")
        }
        if (full && me?.id == u.id) {
            out["email"] = u.email
            out["settings"] = u.settings
            out["notificationSettings"] = u.notificationSettings
            out["external_user"] = u.external.mapValues { (type, v) -> externalUser(u, type, v) }
            out["pro"] = mapOf("avatar" to u.image.isNotEmpty(), "shorturl" to false)
        }
        return out
    }

    private fun externalUser(u: User, type: String, v: Pair<String, String>) = mapOf(
        "user_id" to v.first, "login" to v.first, "name" to v.second, "info" to type, "avatar" to "",
        "votes" to s.marks.count { it.key.first == u.id && it.value.rating > 0 }.toString(),
    )

    private fun eventJson(e: Event, me: User?): Map<String, Any?> = mapOf(
        "event" to mapOf(
            "log_id" to e.id, "status" to e.status, "rating" to e.rating.takeIf { it > 0 }, "isNow" to e.isNow,
            "comment" to e.comment, "likes" to e.likes.size - e.dislikes.size,
            "isLike" to (me?.id in e.likes), "isDislike" to (me?.id in e.dislikes),
            "isEnemy" to (me != null && me.id != e.userId && e.userId !in me.following),
            "timestamp" to s.dateTime(e.time), "isBanned" to (s.users[e.userId]?.banned ?: false),
            "user" to mapOf("status" to e.status, "rating" to e.rating, "isNow" to e.isNow),
        ),
        "movie" to movieBrief(cat.movie(e.movieId), me?.id),
        "user" to s.users[e.userId]?.let { userJson(it, me, false) },
    )

    // endregion rendering
    // region movies

    private fun genreIds(m: JsonObject) = m.arr("genre_list").mapNotNull { it.str("id")?.toIntOrNull() }
    private fun countryIds(m: JsonObject) = m.arr("country_list").mapNotNull { it.str("id")?.toIntOrNull() }
    private fun rating(m: JsonObject) = ratingData(m, null)["cytavio"]?.let { (it as JsonObject).str("rating")?.toDoubleOrNull() } ?: 0.0

    /**
     * A title's premiere date (yyyy-MM-dd): a movie's main one (the first of its ru, ua, usa, world, digital, digital_en and
     * rerelease_ru premieres, as the app's Movie.mainPremiereDate picks it), a series' latest season's first air date.
     */
    private fun premiere(m: JsonObject): String =
        if (m.bool("isSerial")) cat.episodesOf(m.int("movie_id")).groupBy { it.int("season") }.maxByOrNull { it.key }?.value?.minOf { it.str("air_date") ?: "" } ?: m.int("year").toString()
        else listOf("ru", "ua", "usa", "world", "digital", "digital_en", "rerelease_ru").firstNotNullOfOrNull { ((m["premierData"] as? JsonObject)?.get(it) as? JsonObject)?.str("premier_date") } ?: m.int("year").toString()

    /** The filter query pairs of the app's movie lists (genres, countries, years, ratings, statuses) and its order. */
    private fun filterMovies(all: List<JsonObject>, r: Req, uid: Int?): List<JsonObject> {
        val g = r.ids("genres"); val xg = r.ids("exclude_genres")
        val c = r.ids("countries"); val xc = r.ids("exclude_countries")
        val kw = r.ids("keywords")
        // the tags: adjectives (adj_id) and special genres (gk_id)
        val adj = r.ids("adj_id"); val gk = r.ids("gk_id")
        // the online services (vod: the services' ids, a movie's vod types)
        val vod = r.words("vod")
        val years = r.intOr("years_min", 0)..r.intOr("years_max", 9999)
        val rMin = r.str("kr_rating_min")?.toDoubleOrNull() ?: 0.0
        val rMax = r.str("kr_rating_max")?.toDoubleOrNull() ?: 10.0
        val uMin = r.intOr("user_rating_min", 0); val uMax = r.intOr("user_rating_max", 10)
        val hide = r.words("hide_status")
        val statuses = r.p.filterKeys { it.startsWith("filter[status]") }.values.toSet()
        // the list filter's movie type (MovieTypeFilter): series or movies only; all and animation keep every title
        val navType = r.str("nav_type")
        val list = all.filter { m ->
            val id = m.int("movie_id")
            val mark = s.markOrNull(uid, id)
            (g.isEmpty() || genreIds(m).any { it in g }) && genreIds(m).none { it in xg } &&
                (c.isEmpty() || countryIds(m).any { it in c }) && countryIds(m).none { it in xc } &&
                (kw.isEmpty() || m.arr("keyword_list").any { it.str("id")?.toIntOrNull() in kw }) &&
                (adj.isEmpty() || m.arr("adjective_list").any { it.str("id")?.toIntOrNull() in adj }) &&
                (gk.isEmpty() || m.arr("genreKeyword").any { it.str("id")?.toIntOrNull() in gk }) &&
                (vod.isEmpty() || m.arr("vod").any { it.str("type") in vod }) &&
                m.int("year") in years && rating(m) in rMin..rMax &&
                (mark?.rating ?: 0).let { it == 0 && uMin == 0 || it in uMin..uMax } &&
                (mark?.status == null || mark.status !in hide) &&
                (statuses.isEmpty() || mark?.status in statuses) &&
                (navType != "series" || m.bool("isSerial")) && (navType != "movie" || !m.bool("isSerial"))
        }
        val sorted = when (r.str("order")) {
            "rating" -> list.sortedByDescending(::rating)
            "year" -> list.sortedByDescending { it.int("year") }
            "name" -> list.sortedBy { it.str("name") }
            "premier_date", "sort_date" -> list.sortedBy(::premiere)
            "user_rating" -> list.sortedByDescending { s.markOrNull(uid, it.int("movie_id"))?.rating ?: 0 }
            "keep", "natural_order" -> list
            else -> list.sortedByDescending { it.int("popularity") }
        }
        return if (r.bool("reversedSort")) sorted.reversed() else sorted
    }

    private fun movieListAnswer(all: List<JsonObject>, r: Req, uid: Int?, extra: Map<String, Any?> = emptyMap()): Map<String, Any?> {
        val found = filterMovies(all, r, uid)
        val paged = page(found, r)
        @Suppress("UNCHECKED_CAST")
        val items = paged["list"] as List<JsonObject>
        return paged + mapOf(
            "list" to items.map { movieBrief(it, uid) }, "cnt" to found.size,
            "user" to items.associate { it.int("movie_id").toString() to userData(uid, it.int("movie_id")) },
        ) + facets(found) + extra
    }

    /** The genres, special genres, countries, online services and years a filter editor offers for the movies found. */
    private fun facets(found: List<JsonObject>): Map<String, Any?> {
        fun facet(src: List<JsonObject>, key: String, id: String = "id") = src.map { f -> f + mapOf("enable" to found.any { m -> m.arr(key).any { it.str(id) == f.str("id") } }) }
        return mapOf(
            "genres" to facet(cat.genres, "genre_list"), "countries" to facet(cat.countries, "country_list"),
            "genreskeyword" to facet(cat.movies.values.flatMap { it.arr("genreKeyword") }.distinctBy { it.str("id") }, "genreKeyword"),
            "vod" to facet(cat.vods, "vod", "type"),
            "years" to found.map { it.int("year") }.distinct().sortedDescending().map { mapOf("id" to it.toString(), "name" to it.toString(), "enable" to true) },
        )
    }

    /** listType: popular, top, new, series, collection (listId = collection), directory (listId = user list), status (listId = status, groupId = user). */
    private fun getMovieList(r: Req): Any? {
        val uid = r.me?.id
        var all = cat.movies.values.toList()
        val extra = linkedMapOf<String, Any?>()
        when (val type = r.need("listType")) {
            "popular", "in_theaters", "global_in_theaters", "online", "premiers", "navigator", "all" -> Unit
            // the first page also names the movies with trailers, each with its trailers
            "online_premiers" -> if (r.intOr("page", 1) == 1) extra["trailers"] = all.mapNotNull { m ->
                cat.trailers.filter { it.int("movie_id") == m.int("movie_id") }.takeIf { it.isNotEmpty() }?.let { movieBrief(m, uid) + ("trailers" to it) }
            }
            "top" -> if (r.str("order") == null) all = all.sortedByDescending(::rating)
            "new" -> all = all.filter { it.int("year") >= Calendar.getInstance().get(Calendar.YEAR) - 3 }
            "series" -> all = all.filter { it.bool("isSerial") }
            "collection" -> { val ids = cat.collection(r.int("listId")).ints("movies"); all = all.filter { it.int("movie_id") in ids } }
            "directory" -> {
                val d = directory(r.int("listId"), r.me, write = false)
                all = d.items.mapNotNull { cat.movies[it] }
                extra["ulist_id"] = d.id
                extra["ulist"] = listOf(directoryJson(d))
            }
            "status" -> {
                val owner = r.str("groupId")?.toIntOrNull()?.takeIf { it > 0 } ?: r.auth().id
                val status = r.need("listId")
                if (owner != uid && s.user(owner).isPrivate) throw ApiException(3, "This profile is private")
                all = all.filter { s.markOrNull(owner, it.int("movie_id"))?.status == status }
            }
            // the signed-in user's own series, by the user's status (the calendar: those watched that still run)
            "my_series", "my_future_series", "my_dropped_series", "my_finished_series", "my_scheduled_series" -> {
                val me = r.auth().id
                val status = mapOf("my_future_series" to "future", "my_dropped_series" to "never", "my_finished_series" to "done")[type] ?: "now"
                all = all.filter { it.bool("isSerial") && s.markOrNull(me, it.int("movie_id"))?.status == status &&
                    (type != "my_scheduled_series" || (it["show_status"] as? JsonObject)?.str("id") == "running") }
            }
            // recommendations: titles the user has no status for, near what the user liked (rated 7 or more):
            // a genre shared (movies, series), a sequel, a person in common (stars), or liked by whom the user follows (friends)
            "recommendations", "movie_recommendations", "recommended_series", "sequel_recommendations", "friend_recommendations", "star_recommendations" -> {
                val liked = all.filter { (s.markOrNull(uid, it.int("movie_id"))?.rating ?: 0) >= 7 }
                fun persons(m: JsonObject) = cat.credits.filter { c -> c.int("movie_id") == m.int("movie_id") }.map { it.int("persona_id") }
                all = all.filter { m -> s.markOrNull(uid, m.int("movie_id"))?.status == null }.filter { m ->
                    when (type) {
                        "sequel_recommendations" -> all.any { o -> s.markOrNull(uid, o.int("movie_id"))?.status != null && m.int("movie_id") in o.ints("sequel_ids") }
                        "friend_recommendations" -> r.auth().following.any { f -> (s.markOrNull(f, m.int("movie_id"))?.rating ?: 0) >= 7 }
                        "star_recommendations" -> liked.any { o -> persons(o).any { it in persons(m) } }
                        else -> m.bool("isSerial") == (type == "recommended_series") && (liked.isEmpty() || liked.any { o -> genreIds(o).any { it in genreIds(m) } })
                    }
                }
            }
            // series premieres: every series, or those with a new season (more than one)
            "premier_series" -> all = all.filter { it.bool("isSerial") }
            "new_season_premier_series" -> all = all.filter { it.bool("isSerial") && it.int("seasons") > 1 }
            else -> throw ApiException(5, "Unknown list type $type")
        }
        // the series tabs' production status (SeriesProductionStatusType's keys): all, completed (ended), paused, new (started within 3 years)
        when (val ps = r.str("productionStatus")) {
            null, "all" -> Unit
            "new" -> all = all.filter { it.int("year") >= Calendar.getInstance().get(Calendar.YEAR) - 3 }
            else -> all = all.filter { (it["show_status"] ?: it["production_status"])?.let { x -> (x as JsonObject).str("id") } == if (ps == "completed") "ended" else ps }
        }
        if (r.bool("onlyAvailable")) all = all.filter { (it["production_status"] as? JsonObject)?.str("id") != "post_production" }
        return movieListAnswer(all, r, uid, extra)
    }

    private fun getDirectoryMovieList(r: Req): Any? {
        val uid = r.me?.id
        var all = cat.movies.values.toList()
        var extra = emptyMap<String, Any?>()
        r.intOr("genreId", 0).takeIf { it > 0 }?.let { g -> all = all.filter { g in genreIds(it) } }
        r.str("listId")?.toIntOrNull()?.let { l ->
            // a user's list (ids the server made) keeps its own order, and names itself; else a collection
            val d = s.directories.firstOrNull { it.id == l }?.let { directory(l, r.me, write = false) }
            if (d != null) extra = mapOf("ulist_id" to d.id, "ulist" to listOf(directoryJson(d)))
            // a list of persons: its persons, in its order
            if (d?.type == "persona") return page(d.items.map { personJson(cat.person(it)) }, r).let { it + ("cnt" to it["count"]) + extra }
            if (d != null) all = d.items.mapNotNull { cat.movies[it] }
            else { val ids = cat.collection(l).ints("movies"); all = all.filter { it.int("movie_id") in ids } }
        }
        if (r.bool("onlyAvailable")) all = all.filter { (it["production_status"] as? JsonObject)?.str("id") != "post_production" }
        if (r.bool("releaseDates") && r.str("order") == null) {
            all = all.sortedByDescending { (it["premierData"] as? JsonObject)?.let { p -> (p["world"] as? JsonObject)?.str("premier_date") } ?: it.int("year").toString() }
            return movieListAnswer(all, r.copyWith("order" to "keep"), uid, extra)
        }
        return movieListAnswer(all, r, uid, extra)
    }

    private fun Req.copyWith(vararg kv: Pair<String, String>) = Req(name, p + kv, files, me)

    /**
     * type: self (userId or the signed-in user), friend (whom the signed-in user follows), any (all public users).
     * The app sends the list's entity id as userId: a user for self; for friend and any the movie whose
     * events its page shows (0 on the feed: every movie).
     */
    private fun getEventList(r: Req): Any? {
        val me = r.me
        val owner = r.str("userId")?.toIntOrNull()?.takeIf { it > 0 }
        val type = r.str("type") ?: "any"
        val authors: (Int) -> Boolean = when (type) {
            "self" -> { val id = owner ?: r.auth().id; { it == id } }
            // A guest's friend feed (no movie, no session: the Feed tab asks no sign-in) is the public one.
            "friend" -> if (owner == null && me == null) { { s.users[it]?.isPrivate == false } }
                // A movie page's friends' events hold the signed-in user's own too.
                else { val f = r.auth().following; { it in f || (owner != null && it == me?.id) } }
            "any" -> { { it != me?.id && s.users[it]?.isPrivate == false } }
            else -> throw ApiException(5, "Unknown event list type $type")
        }
        // A status filter picks the events of that status (their author's), not the signed-in user's marks.
        val statuses = r.p.filterKeys { it.startsWith("filter[status]") }.values.toSet()
        val movies = filterMovies(cat.movies.values.toList(), Req(r.name, r.p.filterKeys { !it.startsWith("filter[status]") } + ("reversedSort" to "0"), r.files, me), me?.id)
            .map { it.int("movie_id") }.filter { type == "self" || owner == null || it == owner }.toSet()
        var events = s.events.filter { authors(it.userId) && it.movieId in movies && s.users[it.userId]?.banned != true && (statuses.isEmpty() || it.status in statuses) }
            .sortedByDescending { it.time }
        if (r.bool("reversedSort")) events = events.reversed()
        val paged = page(events, r)
        @Suppress("UNCHECKED_CAST")
        val items = paged["list"] as List<Event>
        // The public feed's first page opens with a critic's review of one of its movies (a critic event).
        val critics = if (type == "any" && r.intOr("page", 1) <= 1)
            cat.reviews.filter { it.int("movie_id") in movies }.take(1).map { v ->
                mapOf(
                    "critic" to mapOf("critic_id" to v.int("crit_id"), "comment" to v.str("description"), "signature" to v.str("publisher")),
                    "movie" to movieBrief(cat.movie(v.int("movie_id")), me?.id),
                )
            } else emptyList()
        return paged + mapOf(
            "list" to critics + items.map { eventJson(it, me) },
            "user" to items.map { it.movieId }.distinct().associate { it.toString() to userData(me?.id, it) },
            "counters" to STATUSES.associateWith { st -> events.count { it.status == st } },
        ) + facets(events.map { it.movieId }.distinct().map(cat::movie))
    }

    private fun getCast(r: Req): Any? {
        val id = cat.movie(r.int("id")).int("movie_id")
        return page(cat.credits.filter { it.int("movie_id") == id }.map(::singleRole), r, 100)
    }

    private fun awardList(id: Int, isMovie: Boolean): Map<String, Any?> {
        val key = if (isMovie) "movie_id" else "persona_id"
        val list = cat.awards.mapNotNull { a ->
            val noms = a.arr("nominations").filter { it.int(key) == id }
            if (noms.isEmpty()) null else a.without("nominations") + mapOf("nominations" to noms.map { n ->
                val rel = if (isMovie && n.int("persona_id") > 0) cat.person(n.int("persona_id")).let {
                    mapOf("rel_id" to it.int("persona_id"), "rel_type" to "persona", "name" to it.str("name"), "name_orig" to it.str("name_orig"))
                } else cat.movie(n.int("movie_id")).let {
                    mapOf("rel_id" to it.int("movie_id"), "rel_type" to "movie", "name" to it.str("name"), "name_orig" to it.str("name_orig"))
                }
                n.without("movie_id", "persona_id") + mapOf("rel" to rel)
            })
        }
        return mapOf("list" to list, "hasMore" to false, "count" to list.size)
    }

    private fun getAwards(r: Req): Any? {
        val isMovie = r.boolOrNull("isMovie") ?: true
        val id = r.int("id").also { if (isMovie) cat.movie(it) else cat.person(it) }
        return awardList(id, isMovie)
    }

    private fun getTrivia(r: Req): Any? {
        val isMovie = r.boolOrNull("isMovie") ?: true
        val id = r.int("id").also { if (isMovie) cat.movie(it) else cat.person(it) }
        val key = if (isMovie) "movie_id" else "persona_id"
        return page(cat.trivia.filter { it.int(key) == id }.map { it.without("movie_id", "persona_id") }, r)
    }

    private fun getCollectionList(r: Req): Any? {
        val uid = r.str("userId")?.toIntOrNull() ?: r.me?.id
        fun count(status: String) = cat.collections.flatMap { it.arr("list") }.associate { c ->
            c.int("id").toString() to c.ints("movies").count { s.markOrNull(uid, it)?.status == status }.toString()
        }
        return mapOf(
            "collections" to cat.collections.map { cc ->
                cc + mapOf("list" to cc.arr("list").map { it.without("movies") + mapOf("cnt" to it.ints("movies").size) })
            },
            "user" to (if (uid == null) emptyMap() else count("done")),
            "user_future" to (if (uid == null) emptyMap() else count("future")),
        )
    }

    private fun getCriticReviewList(r: Req): Any? {
        val id = cat.movie(r.int("id")).int("movie_id")
        val list = cat.reviews.filter { it.int("movie_id") == id }.sortedByDescending { it.str("publication_date") }
        val counters = list.groupingBy { it.str("cytavio_rating")!! }.eachCount().mapValues { it.value.toString() } +
            mapOf("total" to list.size.toString())
        return page(list.map { it.without("movie_id") }, r) + mapOf("counters" to counters)
    }

    /** page: the season number (null: the first season); ascending: the client's reversed order (seasons and episodes from the last). */
    private fun getEpisodeList(r: Req): Any? {
        val m = cat.movie(r.int("id"))
        if (!m.bool("isSerial")) throw ApiException(5, "Movie ${m.int("movie_id")} is not a series")
        val id = m.int("movie_id")
        val uid = r.me?.id
        val all = cat.episodesOf(id)
        val seasons = all.map { it.int("season") }.distinct().sorted()
        val reverse = r.boolOrNull("ascending") == true
        val season = r.str("page")?.toIntOrNull() ?: if (reverse) seasons.last() else seasons.first()
        if (season !in seasons) throw ApiException(4, "Season $season not found")
        val mark = s.markOrNull(uid, id)
        var list = all.filter { it.int("season") == season }.map { episodeJson(it, uid) }
        if (r.bool("withoutWatched")) list = list.filter { !it.bool("checked") }
        if (reverse) list = list.reversed()
        return mapOf(
            "list" to list, "hasMore" to (season != if (reverse) seasons.first() else seasons.last()), "count" to list.size,
            "seasonData" to seasons.map { n ->
                mapOf("season" to n.toString(), "rating" to (mark?.seasonRatings?.get(n)?.toString() ?: ""),
                    "checkBlocked" to (uid == null), "rateBlocked" to (uid == null || n in m.ints("seasonStatusBlocked")))
            },
            "user" to seriesData(uid, id),
            "counters" to mapOf("seasons" to seasons.size, "episodes" to all.size),
            "reverse" to reverse,
        )
    }

    private fun getMoviePhotos(r: Req): Any? {
        val id = cat.movie(r.int("id")).int("movie_id")
        val all = cat.photos.filter { it.int("movie_id") == id }
        val type = r.str("type")
        return mapOf(
            "list" to all.filter { type == null || it.str("type") == type }.map(::picture),
            "counters" to all.groupingBy { it.str("type")!! }.eachCount(),
            "language_list" to all.mapNotNull { it.str("language")?.takeIf { l -> l.isNotEmpty() } }.distinct()
                .map { mapOf("id" to it, "image" to "$baseUrl/img/flag/$it/XXX.png") },
            "seasons" to cat.episodesOf(id).map { it.int("season") }.distinct().map { mapOf("season" to it) },
        )
    }

    var baseUrl = ""

    private fun getPersonPhotos(r: Req): Any? {
        val id = cat.person(r.int("id")).int("persona_id")
        val type = r.str("type")
        val own = cat.photos.filter { it.int("persona_id") == id && (type == null || it.str("type") == type) }
        val shots = cat.photos.filter { id in it.ints("persona_ids") && (type == null || it.str("type") == type) }
            .groupBy { it.int("movie_id") }
        val list = (if (own.isEmpty()) emptyList() else listOf(mapOf("movie" to null, "list" to own.map(::picture)))) +
            shots.map { (mid, ph) -> mapOf("movie" to movieBrief(cat.movie(mid), r.me?.id), "list" to ph.map(::picture)) }
        return mapOf("list" to list)
    }

    /** date: only news of that day or earlier (yyyy-MM-dd). */
    private fun getNews(r: Req): Any? {
        val isMovie = r.boolOrNull("isMovie") ?: true
        val id = r.intOr("id", 0)
        val date = r.str("date")
        val list = cat.news.filter { n ->
            (id == 0 || id in n.ints(if (isMovie) "movie_ids" else "persona_ids")) && (date == null || n.str("news_date")!! <= date)
        }.sortedByDescending { it.str("news_date") }
        return page(list.map { it.without("movie_ids", "persona_ids") }, r)
    }

    /** amplua: the role types to list (actor, director, writer, producer); order (the page's sort) or sort: year (default), rating, name. */
    private fun getPerson(r: Req): Any? {
        val p = cat.person(r.int("id"))
        val id = p.int("persona_id")
        val uid = r.me?.id
        val types = r.words("amplua")
        val credits = cat.credits.filter { it.int("persona_id") == id && (types.isEmpty() || it.str("amplua_id") in types) }
        var movies = credits.map { it.int("movie_id") }.distinct().map { cat.movie(it) }
        // The page's sort comes as order: premiere date by year, titles by name; no sort is by year.
        val order = when (val o = r.str("order") ?: r.str("sort")) { null, "premier_date" -> "year"; "ru_name", "en_name" -> "name"; else -> o }
        movies = filterMovies(movies, r.copyWith("order" to order), uid)
        if (r.str("showWatched") != null && !r.bool("showWatched")) movies = movies.filter { s.markOrNull(uid, it.int("movie_id"))?.status != "done" }
        val paged = page(movies, r)
        @Suppress("UNCHECKED_CAST")
        val items = paged["list"] as List<JsonObject>
        val person = personJson(p)
        val ampluas = person.arr("amplua").map { a ->
            // cnt_filtered: the role type's movies left after the filters.
            a + mapOf("cnt_filtered" to credits.count { c -> c.str("amplua_id") == a.str("type") && movies.any { it.int("movie_id") == c.int("movie_id") } })
        }
        return paged + mapOf(
            "person" to person + ("amplua" to ampluas),
            "list" to items.map { m ->
                val credit = credits.firstOrNull { it.int("movie_id") == m.int("movie_id") }
                // amplua: the person's role type in this movie, as the page groups the filmography by it.
                movieBrief(m, uid) + mapOf("role" to credit?.str("role"),
                    "amplua" to credit?.let { mapOf("type" to it.str("amplua_id"), "title" to it.str("amplua_title")) })
            },
            // best: the best rated three, the movies and the series apart.
            "best" to movies.sortedByDescending(::rating).take(3).groupBy { if (it.bool("isSerial")) "serial" else "movie" }
                .mapValues { (_, best) -> best.map { movieBrief(it, uid) } },
            "user" to items.associate { it.int("movie_id").toString() to userData(uid, it.int("movie_id")) },
            "roleImages" to credits.filter { it.str("amplua_id") == "actor" }.map { c ->
                val m = cat.movie(c.int("movie_id"))
                mapOf("id" to m.int("movie_id"), "name" to m.str("name"), "name_orig" to m.str("name_orig"), "isSerial" to m.bool("isSerial"),
                    "year" to m.int("year"), "role" to c.str("role"),
                    "filming_age" to (p.str("date_of_birth")?.take(4)?.toIntOrNull()?.let { m.int("year") - it } ?: 0),
                    // role_image: a still of the person in that movie (a character without one is not shown).
                    "role_image" to cat.photos.firstOrNull { it.int("movie_id") == m.int("movie_id") && id in it.ints("persona_ids") }?.let(::picture))
            },
            "award" to awardList(id, false),
        )
    }

    /** type: null (all), movie, person, user, collection. */
    private fun search(r: Req, query: String, type: String?, size: Int): Any? {
        val q = query.trim().lowercase()
        val me = r.me
        // an empty query finds nothing (the user search asks with one before a name is typed)
        fun hit(vararg names: String?) = q.isNotEmpty() && names.any { it?.lowercase()?.contains(q) == true }
        val movies = if (type == null || type == "movie") cat.movies.values.filter { hit(it.str("name"), it.str("name_orig")) }
            .sortedByDescending { it.int("popularity") } else emptyList()
        val persons = if (type == null || type == "person") cat.persons.values.filter { hit(it.str("name"), it.str("name_orig")) } else emptyList()
        val users = if (type == null || type == "user") s.users.values.filter { hit(it.login, it.nickname, "${it.name} ${it.surname}") } else emptyList()
        val colls = if (type == null || type == "collection") cat.collections.flatMap { c -> c.arr("list").map { c to it } }.filter { hit(it.second.str("name")) } else emptyList()
        val all: List<Any?> = movies.map { movieBrief(it, me?.id) } + persons.map(::personJson) +
            users.map { userJson(it, me, false) } +
            colls.map { (c, l) -> mapOf("list_id" to l.int("id"), "name" to l.str("name"), "cat_id" to c.int("id"), "cat_name" to c.str("name"), "mixtype" to "collection") }
        val paged = page(all, r, size)
        val user = linkedMapOf<String, Any?>()
        movies.forEach { user[it.int("movie_id").toString()] = userData(me?.id, it.int("movie_id")) }
        if (users.isNotEmpty()) user["search"] = users.map { userJson(it, me, false) }
        return paged + mapOf("user" to user)
    }

    private fun getRandomMovieList(r: Req): Any? {
        val uid = r.me?.id
        val list = cat.movies.values.filter { s.markOrNull(uid, it.int("movie_id"))?.status == null }.shuffled().take(5)
        return mapOf("list" to list.map { movieBrief(it, uid) }, "hasMore" to false, "count" to list.size)
    }

    private fun getVideoList(r: Req): Any? {
        val movieId = r.str("movieId")?.toIntOrNull()?.also { cat.movie(it) }
        val personId = r.str("personId")?.toIntOrNull()?.also { cat.person(it) }
        val personMovies = personId?.let { pid -> cat.credits.filter { it.int("persona_id") == pid }.map { it.int("movie_id") }.toSet() }
        val types = cat.trailerTypes.keys.toList()
        // grouped by type, in the catalogue's order of the types, as the list shows them
        val all = cat.trailers.filter { t -> (movieId == null || t.int("movie_id") == movieId) && (personMovies == null || t.int("movie_id") in personMovies) }
            .sortedBy { types.indexOf(it.str("type")) }
        return page(all, r) + mapOf(
            "types" to all.groupingBy { it.str("type")!! }.eachCount().mapValues { (k, n) ->
                val t = cat.trailerTypes[k] as JsonObject
                mapOf("id" to k, "title" to t.str("title"), "title_plural" to t.str("title_plural"), "cnt" to n)
            },
            "languages" to all.groupingBy { it.str("language")!! }.eachCount().mapValues { (k, n) ->
                mapOf("id" to k, "title" to cat.languages.str(k), "cnt" to n)
            },
        )
    }

    /** url: a site link: .../movie/<id>/ or .../<id>/ (movie), .../person/<id>/ or .../name/<id>/, .../user/<id>/, .../news/<id>. */
    private fun getExternalEntity(r: Req): Any? {
        val parts = r.need("url").substringBefore('?').split('/').filter { it.isNotEmpty() }
        val id = parts.lastOrNull { it.toIntOrNull() != null }?.toInt() ?: throw ApiException(4, "Unknown link")
        val kind = parts.getOrNull(parts.indexOfLast { it == id.toString() } - 1)
        val type = when (kind) {
            "person", "name", "persona" -> "persona".also { cat.person(id) }
            "user" -> "user".also { s.user(id) }
            "news" -> "news".also { if (cat.news.none { it.int("news_id") == id }) throw ApiException(4, "News $id not found") }
            else -> "movie".also { cat.movie(id) }
        }
        return mapOf("id" to id, "type" to type)
    }

    private fun setMovieStatus(r: Req): Any? {
        val me = r.auth()
        val e = s.setStatus(me, r.int("id"), r.str("status"), r.intOr("rating", 0), r.bool("isNow"), r.str("comment") ?: "")
        r.pushes += Triple(me.id, "UPDATE_STATUS_COUNTER", j(s.counters(me.id)).toString())
        r.pushes += Triple(me.id, "UPDATE_STATISTICS", e.movieId.toString())
        return eventJson(e, me)
    }

    /** field: rating (only the rating), status (only the status) or absent (both, and the movie's events). */
    private fun removeMovieStatus(r: Req): Any? {
        val me = r.auth()
        val id = cat.movie(r.int("id")).int("movie_id")
        val m = s.markOrNull(me.id, id) ?: throw ApiException(4, "No status for movie $id")
        when (r.str("field")) {
            "rating" -> m.rating = 0
            "status" -> { m.status = null; m.isNow = false }
            else -> { m.status = null; m.rating = 0; m.isNow = false; s.events.removeAll { it.userId == me.id && it.movieId == id } }
        }
        r.pushes += Triple(me.id, "UPDATE_STATUS_COUNTER", j(s.counters(me.id)).toString())
        return userData(me.id, id)
    }

    private fun setSeasonRating(r: Req): Any? {
        val me = r.auth()
        val m = cat.movie(r.int("id"))
        val id = m.int("movie_id")
        val season = r.int("season")
        if (cat.episodesOf(id).none { it.int("season") == season }) throw ApiException(4, "Season $season not found")
        val rating = r.int("rating")
        if (rating !in 0..10) throw ApiException(5, "Rating must be between 0 and 10")
        val mark = s.mark(me.id, id)
        if (rating == 0) mark.seasonRatings.remove(season) else mark.seasonRatings[season] = rating
        // checked (sent with a changed status): the season's episodes are watched, or no longer.
        val eps = cat.episodesOf(id).filter { it.int("season") == season }.map { it.int("episode_id") }
        when (r.boolOrNull("checked")) { true -> mark.checkedEpisodes += eps; false -> mark.checkedEpisodes -= eps.toSet(); null -> Unit }
        return seriesData(me.id, id)
    }

    // endregion movies
    // region users

    private fun loginUser(r: Req): Any? {
        val login = r.str("login")
        val password = r.str("password")
        if (login == null && password == null) return userJson(r.auth(), r.me, true)
        val u = s.users.values.firstOrNull { (it.login.equals(login, true) || it.email.equals(login, true)) && it.password == password }
            ?: throw ApiException(6, "Wrong login or password")
        if (u.banned) throw ApiException(8, "This account is blocked")
        r.login = u
        return userJson(u, u, true)
    }

    private fun newUser(name: String, surname: String, email: String, password: String): User {
        if (password.length < 6) throw ApiException(5, "The password must have at least 6 characters")
        if (!email.contains('@')) throw ApiException(5, "Wrong e-mail address")
        if (s.users.values.any { it.email.equals(email, true) || it.login.equals(email, true) }) throw ApiException(7, "This e-mail is already registered")
        val u = User(s.nextId(), email, email, password, name, surname, "")
        s.users[u.id] = u
        return u
    }

    /** A new account starts unconfirmed; a notification carries its confirmation link (.../user_id/<id>/ukey/<key>/). */
    private fun registerUser(r: Req): Any? {
        val u = newUser(r.need("name"), r.str("surname") ?: "", r.need("email"), r.need("password"))
        u.confirmed = false
        if ("image" in r.files) u.image = "$baseUrl/img/user/${u.id}/avatar${s.now()}/XXX.png"
        s.notify(u.id, "confirm", "Confirm your e-mail address", "$baseUrl/confirm/user_id/${u.id}/ukey/${u.confirmKey}/")
        r.login = u
        return userJson(u, u, true)
    }

    private fun submitRegisterUser(r: Req): Any? {
        val u = s.user(r.int("user_id"))
        if (r.need("ukey") != u.confirmKey) throw ApiException(5, "Wrong confirmation key")
        u.confirmed = true
        r.login = u
        return userJson(u, u, true)
    }

    private fun forgotPassword(r: Req): Any? {
        val email = r.need("email")
        val u = s.users.values.firstOrNull { it.email.equals(email, true) } ?: throw ApiException(4, "No account with this e-mail")
        s.notify(u.id, "password", "A link to set a new password was sent to your e-mail", "$baseUrl/userLostPassword/user_id/${u.id}/token/${resetKey(u)}/")
        r.pushes += Triple(u.id, "UPDATE_NOTIFICATIONS", s.badge(u.id).toString())
        return userJson(u, null, false)
    }

    private fun resetKey(u: User) = StubSign.sign("reset:${u.id}:${u.password}").take(16)

    /** The link of forgotPassword (user_id, token) sets a new password and signs the user in. */
    private fun restorePassword(r: Req): Any? {
        val u = s.user(r.int("user_id"))
        if (r.need("token") != resetKey(u)) throw ApiException(5, "Wrong or used password reset token")
        val password = r.need("password")
        if (password.length < 6) throw ApiException(5, "The password must have at least 6 characters")
        u.password = password
        r.login = u
        return userJson(u, u, true)
    }

    private fun updateUser(r: Req): Any? {
        val me = r.auth()
        r.boolOrNull("isPrivate")?.let { me.isPrivate = it }
        r.str("name")?.let { me.name = it }
        r.str("surname")?.let { me.surname = it }
        r.str("nickname")?.let { n ->
            if (s.users.values.any { it.id != me.id && it.nickname.equals(n, true) }) throw ApiException(7, "This nickname is taken")
            me.nickname = n
        }
        r.str("email")?.let { e ->
            if (!e.contains('@')) throw ApiException(5, "Wrong e-mail address")
            if (s.users.values.any { it.id != me.id && it.email.equals(e, true) }) throw ApiException(7, "This e-mail is already registered")
            me.email = e
        }
        r.str("password")?.let { if (it.length < 6) throw ApiException(5, "The password must have at least 6 characters"); me.password = it }
        if (r.bool("removeImage")) me.image = ""
        if ("image" in r.files) me.image = "$baseUrl/img/user/${me.id}/avatar${s.now()}/XXX.png"
        r.pushes += Triple(me.id, "UPDATE_PROFILE", me.id.toString())
        return userJson(me, me, true)
    }

    private fun setUserSettings(r: Req): Any? {
        val me = r.auth()
        // "key" is taken by the signature, so the setting goes as "setting"
        me.settings[r.need("setting")] = if (r.bool("value")) "1" else "0"
        return userJson(me, me, true)
    }

    /** source: auth (sign in or sign up through the account), export (link it to the signed-in user). */
    private fun getExternalUser(r: Req): Any? {
        val type = r.need("type")
        val extId = r.str("userId") ?: r.str("token")?.let { StubSign.sign("ext:$it").take(12) } ?: throw ApiException(5, "Missing parameter userId")
        val email = r.str("email")
        val name = email?.substringBefore('@') ?: "$type user"
        if (r.str("source") == "export") {
            val me = r.auth()
            me.external[type] = extId to name
            return userJson(me, me, true)
        }
        val u = s.users.values.firstOrNull { it.external[type]?.first == extId }
            ?: email?.let { e -> s.users.values.firstOrNull { it.email.equals(e, true) } }
            ?: User(s.nextId(), "$type-$extId", email ?: "", "", name, "", "").also { s.users[it.id] = it }
        // An account that came without an e-mail takes the one the user chose, with a password
        if (email != null && u.email.isBlank()) {
            if (s.users.values.any { it.email.equals(email, true) }) throw ApiException(106, "This e-mail is already registered")
            u.email = email
            r.str("password")?.let { u.password = it }
        }
        u.external[type] = extId to name
        r.login = u
        return userJson(u, u, true)
    }

    private fun disconnectExternalUser(r: Req): Any? {
        val me = r.auth()
        if (me.external.remove(r.need("type")) == null) throw ApiException(4, "No linked account of this type")
        return userJson(me, me, true)
    }

    /** Reports the signed-in user's votes as the linked account of type sees them: exportVotes/importVotes, lists. */
    private fun importVotes(r: Req): Any? {
        val me = r.auth()
        val type = r.need("type")
        val login = r.str("login") ?: me.external[type]?.first ?: throw ApiException(4, "No linked account of this type")
        me.external[type] = login to (me.external[type]?.second ?: login)
        return externalUser(me, type, me.external[type]!!) + mapOf(
            "export" to if (r.bool("exportVotes")) s.marks.filter { it.key.first == me.id && it.value.rating > 0 }.map { it.key.second } else emptyList(),
            "import" to if (r.bool("importVotes")) r.words("lists") else emptyList(),
        )
    }

    private fun friendsAnswer(found: List<User>, me: User?, action: String) =
        mapOf("found_friends" to found.map { userJson(it, me, false) }, "hasMore" to false, "count" to found.size, "action" to action)

    private fun findFriends(r: Req): Any? {
        val me = r.me
        val type = r.str("type")
        val email = r.str("email")
        val found = s.users.values.filter { u ->
            u.id != me?.id && ((type != null && u.external.containsKey(type)) || (email != null && u.email.equals(email, true)))
        }
        return friendsAnswer(found, me, "follow")
    }

    /** contacts: a JSON array of contacts, each a string (e-mail) or an object whose values are e-mails, phones or names. */
    private fun findFriendsInContacts(r: Req): Any? {
        val me = r.me
        val contacts = runCatching { Json.parseToJsonElement(r.need("contacts")) }.getOrNull() as? JsonArray
            ?: throw ApiException(5, "contacts must be a JSON array")
        val values = contacts.flatMap { c ->
            when (c) {
                is JsonPrimitive -> listOf(c.content)
                is JsonObject -> c.values.flatMap { v -> (v as? JsonArray)?.map { (it as JsonPrimitive).content } ?: listOf((v as JsonPrimitive).content) }
                else -> emptyList()
            }
        }.map { it.lowercase() }.toSet()
        val found = s.users.values.filter { u -> u.id != me?.id && (u.email.lowercase() in values || u.login.lowercase() in values) }
        return friendsAnswer(found, me, "follow")
    }

    private fun follow(r: Req, on: Boolean): Any? {
        val me = r.auth()
        val u = s.user(r.int("id"))
        if (u.id == me.id) throw ApiException(5, "You cannot follow yourself")
        if (on && me.following.add(u.id)) {
            s.notify(u.id, "follow", "${me.name} ${me.surname} follows you".trim(), "$baseUrl/user/${me.id}/")
            r.pushes += Triple(u.id, "UPDATE_NOTIFICATIONS", s.badge(u.id).toString())
        }
        if (!on) me.following.remove(u.id)
        r.pushes += Triple(u.id, "UPDATE_COUNTERS", u.id.toString())
        return userJson(u, me, false)
    }

    /** type: following, follower, proximity (similar tastes), search (query). */
    private fun userList(r: Req): Any? {
        val me = r.me
        val owner = r.str("userId")?.toIntOrNull()?.takeIf { it > 0 }?.let { s.user(it) } ?: me
        val list = when (val type = r.need("type")) {
            "following" -> (owner ?: r.auth()).following.mapNotNull { s.users[it] }
            "follower" -> s.users.values.filter { (owner ?: r.auth()).id in it.following }
            "proximity" -> { val o = owner ?: r.auth(); s.users.values.filter { it.id != o.id }.map { it to similarity(o.id, it.id) }
                .filter { it.second.second > 0 }.sortedByDescending { it.second.first }.map { it.first } }
            "search" -> { val q = r.need("query").lowercase(); s.users.values.filter { "${it.login} ${it.nickname} ${it.name} ${it.surname}".lowercase().contains(q) } }
            else -> throw ApiException(5, "Unknown user list type $type")
        }
        return page(list.map { userJson(it, me, false) }, r)
    }

    /** Badges are earned by the rule in the catalogue: votes, done, future (counts of movies) or following. User 0 is the signed-in user. */
    private fun getBadgeList(r: Req): Any? {
        val u = r.str("userId")?.toIntOrNull()?.takeIf { it != 0 }?.let { s.user(it) } ?: r.auth()
        val counts = s.counters(u.id) + mapOf("votes" to s.marks.count { it.key.first == u.id && it.value.rating > 0 }, "following" to u.following.size)
        val earned = cat.badges.filter { b -> (b["rule"] as JsonObject).all { (k, v) -> (counts[k] ?: 0) >= (v as JsonPrimitive).content.toInt() } }
        return page(earned.map { it.without("rule") }, r)
    }

    private fun getFriendVoteList(r: Req): Any? {
        val me = r.auth()
        val id = cat.movie(r.int("id")).int("movie_id")
        val latest = s.events.filter { it.movieId == id && it.userId in me.following }.groupBy { it.userId }.map { it.value.maxBy { e -> e.time } }
        val ratings = latest.mapNotNull { e -> s.marks[e.userId to id]?.rating?.takeIf { it > 0 } }
        return page(latest.sortedByDescending { it.time }.map { eventJson(it, me) }, r) + mapOf(
            "avg_rating" to if (ratings.isEmpty()) "" else fmt(ratings.average()),
            "user" to userData(me.id, id),
        )
    }

    private fun notificationList(me: User, r: Req): Map<String, Any?> {
        val list = s.notifications.filter { it.userId == me.id }.sortedByDescending { it.time }
        val answer = page(list.map { n ->
            mapOf("notification_id" to n.id, "push_type" to n.type, "body" to n.body, "image" to n.image, "poster" to n.poster,
                "status" to n.status, "timestamp" to n.time, "url" to n.url)
        }, r)
        return answer + mapOf("badge" to s.badge(me.id))
    }

    /**
     * markSeen: new notifications become seen after this answer (which still shows them as new);
     * UPDATE_NOTIFICATIONS goes out only when some were new.
     */
    private fun getNotificationList(r: Req): Any? {
        val me = r.auth()
        val answer = notificationList(me, r)
        if (r.bool("markSeen")) {
            val new = s.notifications.filter { it.userId == me.id && it.status == "new" }
            new.forEach { it.status = "seen" }
            if (new.isNotEmpty()) r.pushes += Triple(me.id, "UPDATE_NOTIFICATIONS", s.badge(me.id).toString())
        }
        return answer
    }

    /**
     * id: a notification, or -1 for none (what the app sends on UPDATE_NOTIFICATIONS, to read the
     * list and badge back); status: new, seen, read or deleted. UPDATE_NOTIFICATIONS goes out only
     * when a notification's status changed.
     */
    private fun setNotificationStatus(r: Req): Any? {
        val me = r.auth()
        val id = r.int("id")
        val status = r.need("status")
        if (status !in listOf("new", "seen", "read", "deleted")) throw ApiException(5, "Unknown status $status")
        val targets = s.notifications.filter { it.userId == me.id && it.id == id }
        if (targets.isEmpty() && id != -1) throw ApiException(4, "Notification $id not found")
        val changed = if (status == "deleted") targets else targets.filter { it.status != status }
        if (status == "deleted") s.notifications.removeAll(targets.toSet()) else targets.forEach { it.status = status }
        if (changed.isNotEmpty()) r.pushes += Triple(me.id, "UPDATE_NOTIFICATIONS", s.badge(me.id).toString())
        return notificationList(me, r)
    }

    // endregion users
    // region lists, episodes, notes, likes

    private fun directoryJson(d: Directory) = mapOf(
        "ulist_id" to d.id.toString(), "obj_type" to d.type, "title" to d.title, "sequence" to d.sequence,
        "private" to d.private, "special" to d.special, "auto_cleaning" to d.autoCleaning, "cnt" to d.items.size, "order" to "",
    )

    private fun directory(id: Int, me: User?, write: Boolean): Directory {
        val d = s.directories.firstOrNull { it.id == id } ?: throw ApiException(4, "List $id not found")
        if ((write || d.private) && d.ownerId != me?.id) throw ApiException(3, "This list belongs to another user")
        return d
    }

    private fun checkObject(type: String, id: Int) {
        when (type) {
            "movie" -> cat.movie(id)
            "persona" -> cat.person(id)
            else -> throw ApiException(5, "Unknown object type $type")
        }
    }

    /** ids: the objects whose lists to report in items (object id to the ids of the lists holding it); type: movie or persona. */
    private fun getDirectoryList(r: Req): Any? {
        val owner = r.str("ownerId")?.toIntOrNull()?.takeIf { it > 0 } ?: r.auth().id
        val type = r.str("type") ?: "movie"
        val ids = r.ids("ids")
        val dirs = s.directories.filter { it.ownerId == owner && it.type == type && (!it.private || owner == r.me?.id) }.sortedBy { it.sequence }
        val paged = page(dirs.map(::directoryJson), r, r.intOr("pageSize", 1000))
        return mapOf(
            "ulist" to paged["list"], "cnt" to dirs.size,
            "items" to ids.associate { o -> o.toString() to dirs.filter { o in it.items }.map { it.id.toString() } },
        )
    }

    /** type: movie (default) or persona; name; private; autoDelete: watched movies leave the list. */
    private fun createDirectory(r: Req): Any? {
        val me = r.auth()
        val type = r.str("type") ?: "movie"
        val title = r.need("name").trim()
        if (title.isEmpty()) throw ApiException(6, "The list needs a name")
        if (s.directories.any { it.ownerId == me.id && it.type == type && it.title.equals(title, true) }) throw ApiException(7, "A list with this name exists")
        val d = Directory(s.nextId(), me.id, type, title, r.bool("private"), "")
        d.sequence = s.directories.count { it.ownerId == me.id } + 1
        d.autoCleaning = r.bool("autoDelete")
        s.directories += d
        r.pushes += Triple(me.id, "UPDATE_COUNTERS", d.id.toString())
        return directoryJson(d)
    }

    /** delete: remove the list (its last state comes back); name, private, autoDelete: new values where given. */
    private fun updateDirectory(r: Req): Any? {
        val me = r.auth()
        val d = directory(r.int("id"), me, write = true)
        if (r.bool("delete")) {
            if (d.special.isNotEmpty()) throw ApiException(8, "This list can't be deleted")
            s.directories -= d
            r.pushes += Triple(me.id, "UPDATE_COUNTERS", d.id.toString())
            return directoryJson(d)
        }
        r.boolOrNull("private")?.let { d.private = it }
        r.boolOrNull("autoDelete")?.let { d.autoCleaning = it }
        r.str("name")?.trim()?.let { t ->
            if (t.isEmpty()) throw ApiException(6, "The list needs a name")
            if (s.directories.any { it !== d && it.ownerId == me.id && it.type == d.type && it.title.equals(t, true) }) throw ApiException(7, "A list with this name exists")
            d.title = t
        }
        return directoryJson(d)
    }

    /** addObjectToDirectory and removeObjectFromDirectory: objectId, id; moveObjectInDirectory: id, objectId, position (1-based). */
    private fun moveInDirectory(r: Req, add: Boolean): Any? {
        val me = r.auth()
        val d = directory(r.int("id"), me, write = true)
        val obj = r.int("objectId")
        checkObject(d.type, obj)
        if (!add) {
            if (!d.items.remove(obj)) throw ApiException(4, "Object $obj is not in the list")
            if (d.special.endsWith("notes")) s.notes.remove(Triple(me.id, d.type, obj))
        }
        else {
            d.items.remove(obj)
            d.items.add((r.intOr("position", d.items.size + 1) - 1).coerceIn(0, d.items.size), obj)
        }
        r.pushes += Triple(me.id, "UPDATE_COUNTERS", d.id.toString())
        return directoryJson(d)
    }

    /** episodes: episode ids (comma-separated), else season: all its episodes, else the whole series; checked: 1 or 0. */
    private fun checkEpisodes(r: Req): Any? {
        val me = r.auth()
        val m = cat.movie(r.int("id"))
        val id = m.int("movie_id")
        val all = cat.episodesOf(id)
        if (all.isEmpty()) throw ApiException(5, "Movie $id has no episodes")
        val ids = r.ids("episodes")
        val season = r.str("season")?.toIntOrNull()
        val chosen = when {
            ids.isNotEmpty() -> ids.onEach { e -> if (all.none { it.int("episode_id") == e }) throw ApiException(4, "Episode $e not found") }
            season != null -> all.filter { it.int("season") == season }.map { it.int("episode_id") }
            else -> all.map { it.int("episode_id") }
        }
        val mark = s.mark(me.id, id)
        if (r.boolOrNull("checked") != false) mark.checkedEpisodes += chosen else mark.checkedEpisodes -= chosen.toSet()
        if (mark.status == null && mark.checkedEpisodes.isNotEmpty()) { mark.status = "now"; mark.isNow = true }
        if (mark.checkedEpisodes.size == all.size && mark.status == "now") { mark.status = "done"; mark.isNow = false }
        val u = userData(me.id, id)
        r.pushes += Triple(me.id, "UPDATE_STATUS_COUNTER", j(s.counters(me.id)).toString())
        return mapOf("percent" to u["episodes_checked"], "user" to u)
    }

    private fun updateSeriesSubscription(r: Req): Any? {
        val me = r.auth()
        val m = cat.movie(r.int("id"))
        if (!m.bool("isSerial")) throw ApiException(5, "Movie ${m.int("movie_id")} is not a series")
        s.mark(me.id, m.int("movie_id")).subscribed = r.bool("subscribe")
        return seriesData(me.id, m.int("movie_id"))
    }

    /** type: movie, persona or user; an empty text removes the note. */
    private fun updateNote(r: Req): Any? {
        val me = r.auth()
        val type = r.str("type") ?: "movie"
        val id = r.int("id")
        when (type) { "user" -> s.user(id); else -> checkObject(type, id) }
        val text = r.str("text") ?: ""
        if (text.isBlank()) s.notes.remove(Triple(me.id, type, id)) else s.notes[Triple(me.id, type, id)] = text
        if (type != "user") s.notesList(me.id, type).items.let { it.remove(id); if (text.isNotBlank()) it += id }
        return true
    }

    /** type: "dislike" for the dislike, else the like; like: 1 sets it (dropping the other), 0 takes it back. */
    private fun setLike(r: Req): Any? {
        val me = r.auth()
        val e = s.events.firstOrNull { it.id == r.int("id") } ?: throw ApiException(4, "Event not found")
        val isLike = r.str("type") != "dislike"
        val (set, other) = if (isLike) e.likes to e.dislikes else e.dislikes to e.likes
        if (!r.bool("like")) set.remove(me.id)
        else if (other.remove(me.id) or set.add(me.id) && isLike && e.userId != me.id) {
            s.notify(e.userId, "like", "${me.name} likes your comment on ${cat.movie(e.movieId).str("name")}", movieId = e.movieId)
            r.pushes += Triple(e.userId, "UPDATE_NOTIFICATIONS", s.badge(e.userId).toString())
        }
        return mapOf("cnt" to e.likes.size - e.dislikes.size, "isLike" to (me.id in e.likes), "isDislike" to (me.id in e.dislikes))
    }

    private fun deleteEvent(r: Req): Any? {
        val me = r.auth()
        val e = s.events.firstOrNull { it.id == r.int("id") } ?: throw ApiException(4, "Event not found")
        if (e.userId != me.id) throw ApiException(3, "This event belongs to another user")
        // The answer is the deleted event.
        return eventJson(e, me).also { s.events.remove(e) }
    }

    /** Records who reported the event (its comment). */
    private fun reportEvent(r: Req): Any? {
        val me = r.auth()
        val e = s.events.firstOrNull { it.id == r.int("id") } ?: throw ApiException(4, "Event not found")
        e.reports += me.id
        return true
    }

    // endregion
    // region settings

    private fun addFeedback(r: Req): Any? {
        val message = r.need("message")
        val info = runCatching { Json.parseToJsonElement(r.str("info") ?: "{}").jsonObject }.getOrNull()
            ?: throw ApiException(5, "info must be a JSON object")
        s.feedback += mapOf("email" to (r.str("email") ?: r.me?.email ?: ""), "message" to message, "version" to (r.str("version") ?: ""),
            "info" to info.toString(), "user" to (r.me?.id ?: 0).toString())
        return mapOf("id" to s.feedback.size)
    }

    private fun saveLng(r: Req): Any? {
        val country = r.need("country")
        val language = r.need("language")
        r.me?.let { it.country = country; it.language = language }
        r.lang = country to language
        return true
    }

    /** type: android, email or email_global; settings: the push kinds wanted (comma-separated), absent for all. */
    private fun push(r: Req, on: Boolean): Any? {
        val type = r.need("type")
        if (type !in listOf("android", "email", "email_global")) throw ApiException(5, "Unknown subscription type $type")
        // A push subscription is the device's (keyed by its token); an e-mail one without a token is
        // the signed-in account's.
        val token = if (type == "android") r.need("token") else r.str("token")
        val me = if (token == null) r.auth() else r.me
        if (on) {
            // The news letter (email_global) has no kinds: absent settings subscribe to it
            val settings = r.words("settings").ifEmpty { if (type == "email_global") listOf("news") else emptyList() }
            if (token != null) s.pushTokens[token] = Triple(type, me?.id ?: 0, settings)
            me?.notificationSettings?.set(type, settings)
        } else {
            if (token != null && s.pushTokens.remove(token) == null) throw ApiException(4, "Unknown push token")
            me?.notificationSettings?.remove(type)
        }
        return true
    }

    // endregion
}
