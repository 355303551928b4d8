package app.testing

import app.auth4.UserManager
import app.di.ServiceLocator
import keystore.AndroidKeyStoreStandIn
import app.api.RemoteDataSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import stubserver.StubServer
import java.net.InetSocketAddress
import java.net.Socket

/**
 * What the app's host gives it before App is created, for a test class: the platform's key store
 * (Robolectric has none) and the stand-in server on 127.0.0.1, with the app's `cytavio.server`
 * setting pointing at it. Started for a test class by WithStandInServer.
 */
object StandInServer {
    lateinit var server: StubServer
        private set

    fun start() {
        AndroidKeyStoreStandIn.install()
        server = StubServer.start()
        System.setProperty("cytavio.server", server.baseUrl)
    }

    fun stop() {
        System.clearProperty("cytavio.server")
        server.close()
    }
}

/**
 * A test class that extends this has the stand-in server (see StandInServer) for all its tests,
 * started before the class's first test (so before App is created, whose WsConnection reads the
 * server address when it is built) and stopped after its last.
 */
abstract class WithStandInServer {
    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() = StandInServer.start()

        @AfterClass
        @JvmStatic
        fun stopServer() = StandInServer.stop()
    }
}

/** Signs the stand-in server's user [login] in (password "<login>-pass") and waits until the app knows the user. */
fun signIn(login: String = "alice"): UserManager {
    val users = ServiceLocator.get(UserManager::class.java)
    runBlocking { users.login(login, "$login-pass") }
    waitFor { users.isLoggedIn() }
    return users
}

/**
 * Runs [block] with the base address of a host that is gone, for a load that must fail: a port of
 * 127.0.0.1 held by a bound socket that does not listen, so a connection to it is refused. A closed
 * stand-in's port would not do: another test run on the machine starts its stand-in on a free port
 * and may get that one, which then answers.
 */
fun <T> withGoneHost(block: (baseUrl: String) -> T): T =
    Socket().use { socket -> socket.bind(InetSocketAddress("127.0.0.1", 0)); block("http://127.0.0.1:${socket.localPort}") }

/**
 * Runs [block] with the app's own client on an IO thread and runs the main looper until it ends. A
 * call made in runBlocking on the main thread, with an activity open, never ends when the app's work
 * on the answer waits for a collector on the main thread (one run hung there for good).
 */
fun <T> onServer(block: suspend (RemoteDataSource) -> T): T {
    val call = CoroutineScope(Dispatchers.IO).async { block(ServiceLocator.get(RemoteDataSource::class.java)) }
    waitFor { call.isCompleted }
    return runBlocking { call.await() }
}
