/*
 * Stand-in for the app's server data: the catalogue (stubs/server/catalogue.json: movies, series
 * with seasons and episodes, persons, credits, photos, trailers, awards, trivia, critic reviews,
 * collections, news, badges, seed users) and the state that the server keeps in memory (users,
 * sessions, votes and statuses, events, likes, notes, follows, lists, episode checks,
 * notifications, push subscriptions, feedback). Everything the methods answer is computed from it.
 */
package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A Kotlin value (map, list, string, number, boolean, JsonElement, null) as JSON. */
fun j(v: Any?): JsonElement = when (v) {
    null -> JsonNull
    is JsonElement -> v
    is String -> JsonPrimitive(v)
    is Number -> JsonPrimitive(v)
    is Boolean -> JsonPrimitive(v)
    is Map<*, *> -> JsonObject(v.entries.associate { it.key.toString() to j(it.value) })
    is Iterable<*> -> JsonArray(v.map { j(it) })
    else -> JsonPrimitive(v.toString())
}

fun obj(vararg p: Pair<String, Any?>): JsonObject = JsonObject(p.associate { it.first to j(it.second) })

fun JsonObject.str(k: String): String? = (this[k] as? JsonPrimitive)?.contentOrNull
fun JsonObject.int(k: String): Int = (this[k] as? JsonPrimitive)?.let { it.intOrNull ?: it.contentOrNull?.toDoubleOrNull()?.toInt() } ?: 0
fun JsonObject.bool(k: String): Boolean = (this[k] as? JsonPrimitive)?.booleanOrNull ?: false
fun JsonObject.arr(k: String): List<JsonObject> = (this[k] as? JsonArray)?.map { it.jsonObject } ?: emptyList()
fun JsonObject.ints(k: String): List<Int> = (this[k] as? JsonArray)?.map { it.jsonPrimitive.intOrNull ?: 0 } ?: emptyList()
operator fun JsonObject.plus(p: Map<String, Any?>): JsonObject =
    JsonObject(LinkedHashMap<String, JsonElement>(this).apply { p.forEach { (k, v) -> put(k, j(v)) } })
fun JsonObject.without(vararg k: String): JsonObject = JsonObject(this - k.toSet())

val STATUSES = listOf("now", "done", "future", "never")

class Catalogue(text: String) {
    val root: JsonObject = Json.parseToJsonElement(text).jsonObject
    val movies: Map<Int, JsonObject> = root.arr("movies").associateBy { it.int("movie_id") }
    val persons: Map<Int, JsonObject> = root.arr("persons").associateBy { it.int("persona_id") }
    val episodes = root.arr("episodes")
    val credits = root.arr("credits")
    val photos = root.arr("photos")
    val trailers = root.arr("trailers")
    val awards = root.arr("awards")
    val trivia = root.arr("trivia")
    val reviews = root.arr("reviews")
    val collections = root.arr("collections")
    val news = root.arr("news")
    val badges = root.arr("badges")
    val genres = root.arr("genres")
    val countries = root.arr("countries")
    val vods = root.arr("vods")
    val trailerTypes: JsonObject = root["trailerTypes"]!!.jsonObject
    val languages: JsonObject = root["languages"]!!.jsonObject

    fun movie(id: Int) = movies[id] ?: throw ApiException(4, "Movie $id not found")
    fun person(id: Int) = persons[id] ?: throw ApiException(4, "Person $id not found")
    fun episodesOf(seriesId: Int) = episodes.filter { it.int("episode_movie_id") == seriesId }
    fun collection(id: Int) = collections.flatMap { it.arr("list") }.firstOrNull { it.int("id") == id }
        ?: throw ApiException(4, "Collection $id not found")
}

class User(
    val id: Int,
    var login: String,
    var email: String,
    var password: String,
    var name: String,
    var surname: String,
    var nickname: String,
    var isPrivate: Boolean = false,
) {
    var image = ""
    var confirmed = true
    val confirmKey = StubSign.sign("confirm:$id").take(16)
    var country = ""
    var language = ""
    var banned = false
    val settings = linkedMapOf<String, String>()
    val notificationSettings = linkedMapOf<String, List<String>>()
    /** external account type -> (external user id, display name) */
    val external = linkedMapOf<String, Pair<String, String>>()
    val following = linkedSetOf<Int>()
}

/** One user's marks on one movie or series. */
class UserMovie {
    var status: String? = null
    var rating = 0
    var isNow = false
    val checkedEpisodes = linkedSetOf<Int>()
    val seasonRatings = sortedMapOf<Int, Int>()
    var subscribed = false
}

class Event(
    val id: Int, val userId: Int, val movieId: Int, val status: String?, val rating: Int,
    val isNow: Boolean, val comment: String, val time: Long,
) {
    val likes = linkedSetOf<Int>()
    val dislikes = linkedSetOf<Int>()
    val reports = linkedSetOf<Int>()
}

class Directory(val id: Int, val ownerId: Int, val type: String, var title: String, var private: Boolean, val special: String) {
    val items = mutableListOf<Int>()
    var sequence = 0
    var autoCleaning = false
}

class Notification(
    val id: Int, val userId: Int, val type: String, val body: String, val image: String, val poster: String,
    val url: String, val time: Long,
) {
    var status = "new"
}

class State(val cat: Catalogue) {
    private var seq = 10_000
    fun nextId() = ++seq
    private var clock = 1_760_000_000_000L
    /** Event times move forward by a minute a call, so their order is the order of the calls. */
    fun now(): Long { clock += 60_000; return clock }

    val users = linkedMapOf<Int, User>()
    val sessions = linkedMapOf<String, Int>()
    val marks = hashMapOf<Pair<Int, Int>, UserMovie>()
    val events = mutableListOf<Event>()
    val notes = hashMapOf<Triple<Int, String, Int>, String>()
    val directories = mutableListOf<Directory>()
    val notifications = mutableListOf<Notification>()
    /** push token -> (type, user id or 0, settings) */
    val pushTokens = linkedMapOf<String, Triple<String, Int, List<String>>>()
    val feedback = mutableListOf<Map<String, String>>()

    init {
        for (u in cat.root.arr("users")) {
            val user = User(u.int("user_id"), u.str("login")!!, u.str("email")!!, u.str("password")!!,
                u.str("name")!!, u.str("surname")!!, u.str("nickname")!!, u.bool("private"))
            user.following += u.ints("following")
            users[user.id] = user
            for (v in (u["votes"] as JsonArray)) {
                val a = v.jsonArray
                setStatus(user, a[0].jsonPrimitive.intOrNull!!, a[1].jsonPrimitive.content, a[2].jsonPrimitive.intOrNull!!, false, a[3].jsonPrimitive.content)
            }
            // The user's notes on movies: movie id -> text.
            (u["notes"] as? JsonObject)?.forEach { (movieId, text) -> notes[Triple(user.id, "movie", movieId.toInt())] = text.jsonPrimitive.content }
        }
        for ((userId, type, id) in notes.keys) notesList(userId, type).items += id
    }

    /**
     * The user's special notes list of a type (movie: "notes", persona: "p_notes"): the objects the user has a
     * note on. Made with the first note; removing an object from it removes the note.
     */
    fun notesList(userId: Int, type: String): Directory =
        directories.firstOrNull { it.ownerId == userId && it.type == type && it.special.endsWith("notes") }
            ?: Directory(nextId(), userId, type, "Notes", true, if (type == "movie") "notes" else "p_notes").also { directories += it }

    fun mark(userId: Int, movieId: Int) = marks.getOrPut(userId to movieId) { UserMovie() }
    fun markOrNull(userId: Int?, movieId: Int) = userId?.let { marks[it to movieId] }
    fun user(id: Int) = users[id] ?: throw ApiException(4, "User $id not found")

    fun setStatus(user: User, movieId: Int, status: String?, rating: Int, isNow: Boolean, comment: String): Event {
        cat.movie(movieId)
        if (status != null && status !in STATUSES) throw ApiException(5, "Unknown status $status")
        if (rating !in 0..10) throw ApiException(5, "Rating must be between 0 and 10")
        val m = mark(user.id, movieId)
        if (status != null) m.status = status
        if (rating > 0) m.rating = rating
        m.isNow = isNow || m.status == "now"
        val e = Event(nextId(), user.id, movieId, m.status, m.rating, m.isNow, comment, now())
        events += e
        return e
    }

    fun counters(userId: Int): Map<String, Int> =
        STATUSES.associateWith { s -> marks.count { it.key.first == userId && it.value.status == s } }

    fun notify(userId: Int, type: String, body: String, url: String = "", movieId: Int = 0): Notification {
        val poster = cat.movies[movieId]?.str("poster") ?: ""
        val n = Notification(nextId(), userId, type, body, "", poster, url, now() / 1000)
        notifications += n
        return n
    }

    fun badge(userId: Int) = notifications.count { it.userId == userId && it.status == "new" }

    fun dateTime(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date(ms))
}
