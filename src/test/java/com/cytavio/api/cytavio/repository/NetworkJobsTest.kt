package com.cytavio.api.cytavio.repository

import androidx.test.core.app.ApplicationProvider
import api.CookieStorage
import api.NetworkLogCallback
import api.WsConnection
import app.auth3.FeedbackApiClient
import com.cytavio.api.cytavio.entities.ApiError
import com.cytavio.api.cytavio.WsMessage
import com.cytavio.api.cytavio.WsMessageType
import app.display.Logger2
import app.testing.withGoneHost
import com.cytavio.kinoriumapp.App
import app.settings.interactor.SettingsQueryInteractor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import stubserver.StubServer
import java.net.ConnectException

/** The server jobs through the app's client, joined as the program joins it, against the stand-in. */
@RunWith(RobolectricTestRunner::class)
class NetworkJobsTest {
    private lateinit var server: StubServer
    private lateinit var app: App
    private lateinit var log: RecordingLog
    private lateinit var connection: WsConnection

    @Before
    fun start() {
        server = StubServer.start()
        System.setProperty("cytavio.server", server.baseUrl)
        // App is the session callbacks (cookie store, request headers, server headers, native signing),
        // as the program joins it; the connection is built here, once the server's address is set.
        app = ApplicationProvider.getApplicationContext()
        log = RecordingLog()
        connection = WsConnection(app, CookieStorage(app, log), log, NetworkLogCallback(log))
    }

    @After
    fun stop() {
        System.clearProperty("cytavio.server")
        server.close()
    }

    @Test
    fun readsMoviePage() = runBlocking {
        val movie = MovieRepository(connection).getMovie(101)
        assertEquals(101, movie.id)
        assertEquals("The Lighthouse Keeper's Daughter", movie.title)
    }

    @Test
    fun aGzipAnswerIsDecodedByTheClient() = runBlocking {
        assertEquals("Paper Moons", MovieRepository(connection).getMovie(102).title)
        // The client's content encoding asked for it (the engine then leaves the answer compressed
        // for it to decode): deflate first, then gzip.
        val asked = log.lines.filter { it.contains("accept-encoding", ignoreCase = true) }
        assertTrue(asked.toString(), asked.any { it.contains("deflate;q=1.0") && it.contains("gzip;q=0.9") })
    }

    @Test
    fun logsInKeepsCookieAndRates() = runBlocking {
        val users = UserRepository(connection)
        val movies = MovieRepository(connection)
        val me = users.loginUser("alice", "alice-pass")
        assertEquals(1, me.id)
        // The auth cookie is stored through the session callbacks and sent with the next calls.
        assertTrue(app.cookie, app.cookie.contains("\"name\":\"auth\""))
        movies.setMovieStatus(103, "done", false, 8, null, null, null, null)
        val user = movies.getMovie(103).user!!
        assertEquals("done", user.status)
        assertEquals(8, user.rating)
    }

    @Test
    fun errorCodeBecomesApiErrorAnd304IsAnsweredFromCache() = runBlocking {
        try {
            UserRepository(connection).loginUser("alice", "wrong")
            fail()
        } catch (e: ApiError) {
            assertEquals(6, e.resultCode)
        }
        val movies = MovieRepository(connection)
        val first = movies.getMovie(102)
        val second = movies.getMovie(102)
        assertEquals(first, second)
        assertTrue(log.lines.any { it.contains("304 Not Modified") })
    }

    @Test
    fun feedbackLanguageAndPush() = runBlocking {
        UserRepository(connection).loginUser("bob", "bob-pass")
        val settings = FeedbackApiClient(connection)
        settings.register("bob@example.org", "Hello", "us", "en", "1.66.4")
        settings.refreshToken("de", "de")
        settings.sendFeedback("android", "push-token", listOf("news", "friends"))
        settings.login("android", "push-token")
        Unit
    }

    @Test
    fun aRefusedConnectionEndsTheCallWithAnError() = withGoneHost { gone ->
        // The server's host refuses connections: the user's call ends with that error instead of hanging.
        System.setProperty("cytavio.server", gone)
        val offline = WsConnection(app, CookieStorage(app, log), log, NetworkLogCallback(log))
        val error = runBlocking { runCatching { withTimeout(10_000) { FeedbackApiClient(offline).refreshToken("de", "de") } }.exceptionOrNull() }
        assertTrue("$error", error is ConnectException)
    }

    @Test
    fun liveUpdatesArriveOverTheWebSocket() = runBlocking {
        val received = CompletableDeferred<WsMessage>()
        val socket = launch(Dispatchers.IO) {
            connection.subscribe(1, FlowCollector { message ->
                // The server answers the auth frame with AUTH_OK; a new notification then follows.
                if (message.type == WsMessageType.AUTH_OK) server.addNotification(1, "news", "Hello")
                if (message.type == WsMessageType.UPDATE_NOTIFICATIONS) received.complete(message)
            })
        }
        val message = withTimeout(10_000) { received.await() }
        socket.cancel()
        assertTrue(message.args.toInt() > 0)
    }

    @Test
    fun useCaseHandsApiErrorToItsCaller() = runBlocking {
        // UseCase takes its dispatcher and logger from Koin, as the app registers them.
        loadKoinModules(module { single<CoroutineDispatcher> { Dispatchers.IO }; single<Logger2> { log } })
        try {
            val result = SettingsQueryInteractor(FeedbackApiClient(connection)).executeUnsafeSuspend("fax", "push-token")
            assertTrue(result.isFailure)
            assertEquals(5, (result.error as ApiError).resultCode)
            assertEquals("Unknown subscription type fax", result.errorMessage)
        } finally {
            stopKoin()
        }
    }

    @Test
    fun listParametersReachTheServer() = runBlocking {
        // flattenPairs sends a list as episodes[0], episodes[1]; booleans as 1/0.
        UserRepository(connection).loginUser("alice", "alice-pass")
        val result = UserRepository(connection).checkEpisodes(201, listOf(5001, 5002), null, true)
        assertEquals(2, result.userData.checkedEpisodes)
    }

    /** A Logger2 that keeps what it is given. */
    private class RecordingLog : Logger2 {
        val lines = mutableListOf<String>()
        override fun debug(message: String) {}
        override fun exception(throwable: Throwable) {}
        override fun event(name: String, payload: String) {}
        override fun info(message: String) { synchronized(lines) { lines += message } }
    }
}
