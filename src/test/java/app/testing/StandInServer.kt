package app.testing

import keystore.AndroidKeyStoreStandIn
import stubserver.StubServer

/**
 * What the app's host gives it before App is created, for a test class: the platform's key store
 * (Robolectric has none) and the stand-in server on 127.0.0.1, with the app's `cytavio.server`
 * setting pointing at it. Called from each test class's @BeforeClass / @AfterClass.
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
