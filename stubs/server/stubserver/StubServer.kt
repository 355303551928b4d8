/*
 * Stand-in for the app's server (the REST API at https://<host>/<version>/?method=..., its
 * WebSocket at /ws and its image host), which can't be had. Serves on 127.0.0.1 on a free port:
 *
 *   val server = StubServer.start()     // baseUrl = "http://127.0.0.1:<port>"
 *   ... point the app's client at server.baseUrl (REST under "/1.0.3/", WebSocket at server.wsUrl) ...
 *   server.close()
 *
 * Every request: `method` and, last, `key` in the query (key = the native sign() of "?" + the rest
 * of the query, see StubSign); GET carries the parameters in the query, POST in a form (or a
 * multipart form). Answer: {"data":..,"resultCode":0,"resultMessage":"","key":true}, HTTP 200 also
 * for errors (resultCode 1 bad or missing key, 2 unknown method or wrong verb, 3 authorization
 * required, 4 not found, 5 bad parameter, 6 wrong login or password, 7 already exists, 8 blocked).
 * Headers: the `auth` cookie (set on login, expired on logout), X-Server-Country,
 * X-Server-Language, X-Auth-User (0 when signed out); successful GET answers carry an ETag and
 * If-None-Match gets 304 with no body; a client that accepts gzip gets the answer gzip-compressed.
 * WebSocket /ws: the first frame
 * {"action":"auth","user_id":<id>,"secret":<signWs(id)>} gets {"event":"AUTH_OK","args":"<id>"},
 * then events {"event":"UPDATE_NOTIFICATIONS|UPDATE_PROFILE|UPDATE_STATUS_COUNTER|UPDATE_COUNTERS|
 * UPDATE_STATISTICS|BAN_STATUS","args":"..."} as calls change the state. /img/... answers a small
 * PNG for every image URL of the catalogue. /handlers/fetchUrl?url=.. answers the link preview of
 * a music album page of the catalogue (the outside service the soundtrack screen reads); /mail/redirect?to=..
 * answers a 302 to that app link (a redirect deep link). stubs/README.md
 * lists the methods.
 */
package stubserver

import io.ktor.http.ContentType
import io.ktor.http.CookieEncoding
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.content.PartData
import io.ktor.http.content.forEachPart
import io.ktor.http.renderSetCookieHeader
import io.ktor.server.application.ApplicationCall
import io.ktor.server.application.install
import io.ktor.server.cio.CIO
import io.ktor.server.engine.EmbeddedServer
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.contentType
import io.ktor.server.request.httpMethod
import io.ktor.server.request.receiveMultipart
import io.ktor.server.request.receiveParameters
import io.ktor.server.request.uri
import io.ktor.server.response.header
import io.ktor.server.response.respond
import io.ktor.server.response.respondBytes
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.route
import io.ktor.server.routing.routing
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSockets
import io.ktor.server.websocket.webSocket
import io.ktor.util.date.GMTDate
import io.ktor.websocket.CloseReason
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonObject
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.GZIPOutputStream
import javax.imageio.ImageIO

class StubServer private constructor() : Closeable {
    var port = 0
        private set
    /** "http://127.0.0.1:<port>"; the REST API answers under "$baseUrl/1.0.3/" (any first path segment). */
    val baseUrl get() = "http://127.0.0.1:$port"
    val apiUrl get() = "$baseUrl/1.0.3/"
    val wsUrl get() = "ws://127.0.0.1:$port/ws"

    lateinit var state: State
        private set
    private lateinit var methods: StubMethods
    private lateinit var server: EmbeddedServer<*, *>
    private val sockets = ConcurrentHashMap<Int, MutableSet<DefaultWebSocketServerSession>>()

    companion object {
        /** Starts a server with a fresh copy of the catalogue on a free port of 127.0.0.1. */
        @JvmStatic
        fun start(): StubServer {
            val stub = StubServer()
            stub.server = embeddedServer(CIO, port = 0, host = "127.0.0.1") {
                install(WebSockets)
                routing {
                    webSocket("/ws") { stub.socket(this) }
                    get("/img/{path...}") { call.respondBytes(stub.image(call.request.uri), ContentType.Image.PNG) }
                    get("/handlers/fetchUrl") { call.respondText(stub.albumPage(call.request.queryParameters["url"]), ContentType.Application.Json) }
                    // A mail's or a provider's redirect link: a 302 to the app link in `to`.
                    get("/mail/redirect") { call.response.header(HttpHeaders.Location, call.request.queryParameters["to"] ?: ""); call.respond(HttpStatusCode.Found) }
                    route("{path...}") {
                        handle {
                            // A fault of the stand-in itself is printed and answered with HTTP 500.
                            try { stub.api(call) } catch (e: Throwable) { e.printStackTrace(); call.respond(HttpStatusCode.InternalServerError) }
                        }
                    }
                }
            }
            stub.server.start(wait = false)
            stub.port = runBlocking { stub.server.engine.resolvedConnectors().first().port }
            val text = StubServer::class.java.getResourceAsStream("/stubserver/catalogue.json")!!
                .use { it.readBytes().toString(Charsets.UTF_8) }
            stub.state = State(Catalogue(text.replace("{base}", stub.baseUrl)))
            stub.methods = StubMethods(stub.state).also { it.baseUrl = stub.baseUrl }
            return stub
        }
    }

    /** Adds a notification for a user as the server's own jobs do, and tells the user's sockets. Returns its id. */
    fun addNotification(userId: Int, type: String, body: String, url: String = ""): Int {
        val (id, badge) = synchronized(state) { state.user(userId); state.notify(userId, type, body, url).id to state.badge(userId) }
        send(userId, "UPDATE_NOTIFICATIONS", badge.toString())
        return id
    }

    /** Blocks a user (their events are hidden, login fails) and tells every socket with BAN_STATUS. */
    fun ban(userId: Int) {
        synchronized(state) { state.user(userId).banned = true }
        sockets.keys.forEach { send(it, "BAN_STATUS", userId.toString()) }
    }

    /** Sends one event to every WebSocket the user has open. */
    fun send(userId: Int, event: String, args: String) {
        val text = obj("event" to event, "args" to args).toString()
        sockets[userId]?.forEach { it.outgoing.trySend(Frame.Text(text)) }
    }

    override fun close() {
        server.stop(100, 1000)
    }

    private suspend fun api(call: ApplicationCall) {
        val raw = call.request.uri.substringAfter('?', "")
        val params = linkedMapOf<String, String>()
        call.request.queryParameters.forEach { k, v -> params[k] = v.last() }
        val files = mutableSetOf<String>()
        val post = call.request.httpMethod == HttpMethod.Post
        if (post) {
            if (call.request.contentType().match(ContentType.MultiPart.FormData)) {
                call.receiveMultipart().forEachPart { part ->
                    when (part) {
                        is PartData.FormItem -> params[part.name ?: ""] = part.value
                        is PartData.FileItem -> files += part.name ?: ""
                        else -> Unit
                    }
                    part.dispose()
                }
            } else {
                call.receiveParameters().forEach { k, v -> if (k != "method" && k != "key") params[k] = v.last() }
            }
        }
        val token = call.request.cookies["auth"]
        val req: Req
        val envelope: JsonObject
        synchronized(state) {
            req = Req(params["method"] ?: "", params, files, token?.let { state.sessions[it] }?.let { state.users[it] })
            envelope = try {
                if (!StubSign.checkQuery(raw)) throw ApiException(1, "Invalid request signature")
                val (needsPost, handler) = methods.all[req.name] ?: throw ApiException(2, "Unknown method ${req.name}")
                if (needsPost && !post) throw ApiException(2, "Method ${req.name} needs POST")
                val data = handler(req)
                obj("data" to data, "resultCode" to 0, "resultMessage" to "", "key" to true)
            } catch (e: ApiException) {
                obj("data" to null, "resultCode" to e.code, "resultMessage" to (e.message ?: ""), "key" to (e.code != 1))
            }
            if (req.logout) token?.let { state.sessions.remove(it) }
        }
        req.login?.let { u ->
            val t = UUID.randomUUID().toString().replace("-", "")
            synchronized(state) { state.sessions[t] = u.id }
            call.response.header(HttpHeaders.SetCookie, renderSetCookieHeader("auth", t, CookieEncoding.RAW, path = "/", httpOnly = true, includeEncoding = false))
        }
        if (req.logout) call.response.header(HttpHeaders.SetCookie, renderSetCookieHeader("auth", "", CookieEncoding.RAW, maxAge = 0, expires = GMTDate.START, path = "/", includeEncoding = false))
        val user = if (req.logout) null else req.login ?: req.me
        val country = req.lang?.first ?: user?.country?.ifEmpty { null } ?: call.request.headers["X-Client-Country"] ?: "us"
        val language = req.lang?.second ?: user?.language?.ifEmpty { null } ?: call.request.headers["X-Client-Language"] ?: "en"
        call.response.header("X-Server-Country", country)
        call.response.header("X-Server-Language", language)
        call.response.header("X-Auth-User", (user?.id ?: 0).toString())
        for ((uid, event, args) in req.pushes) send(uid, event, args)

        val body = envelope.toString()
        val ok = (envelope["resultCode"] as JsonPrimitive).content == "0"
        if (!post && ok) {
            val etag = "\"" + MessageDigest.getInstance("SHA-256").digest(body.toByteArray()).take(12)
                .joinToString("") { "%02x".format(it) } + "\""
            call.response.header(HttpHeaders.ETag, etag)
            if (call.request.headers[HttpHeaders.IfNoneMatch]?.replace("W/", "") == etag) {
                call.respond(HttpStatusCode.NotModified)
                return
            }
        }
        // A client that accepts gzip gets the answer gzip-compressed.
        if (call.request.headers[HttpHeaders.AcceptEncoding]?.contains("gzip") == true) {
            call.response.header(HttpHeaders.ContentEncoding, "gzip")
            val gzip = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(body.toByteArray()) } }
            call.respondBytes(gzip.toByteArray(), ContentType.Application.Json)
        } else call.respondText(body, ContentType.Application.Json)
    }

    private suspend fun socket(session: DefaultWebSocketServerSession) {
        val first = session.incoming.receiveCatching().getOrNull() as? Frame.Text ?: return
        val auth = runCatching { Json.parseToJsonElement(first.readText()).jsonObject }.getOrNull()
        val id = (auth?.get("user_id") as? JsonPrimitive)?.takeIf { it !is JsonNull }?.contentOrNull
        val ok = auth != null && (auth["action"] as? JsonPrimitive)?.contentOrNull == "auth" && id != null &&
            (auth["secret"] as? JsonPrimitive)?.contentOrNull == StubSign.signWs(id) &&
            id.toIntOrNull()?.let { synchronized(state) { state.users[it] } } != null
        if (!ok) {
            session.close(CloseReason(CloseReason.Codes.VIOLATED_POLICY, "auth failed"))
            return
        }
        val userId = id!!.toInt()
        sockets.getOrPut(userId) { ConcurrentHashMap.newKeySet() } += session
        try {
            session.outgoing.send(Frame.Text(obj("event" to "AUTH_OK", "args" to userId.toString()).toString()))
            for (frame in session.incoming) Unit
        } finally {
            sockets[userId]?.remove(session)
        }
    }

    /**
     * The link preview the app reads album pages through (its handlers/fetchUrl): {"meta": {title,
     * description, image: {url}}} of the catalogue's page at `url`, or no meta for a page it lacks.
     */
    private fun albumPage(url: String?): String =
        obj("meta" to state.cat.root.arr("album_pages").firstOrNull { it.str("url") == url }?.get("meta")).toString()

    private val images = ConcurrentHashMap<Int, ByteArray>()

    /** A 16x24 PNG in a colour taken from the path, so different pictures look different. */
    private fun image(path: String): ByteArray = images.getOrPut(path.hashCode() and 0xffffff) {
        val img = BufferedImage(16, 24, BufferedImage.TYPE_INT_RGB)
        val rgb = (path.hashCode() and 0x7f7f7f) or 0x404040
        for (x in 0 until 16) for (y in 0 until 24) img.setRGB(x, y, rgb)
        ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }
}
