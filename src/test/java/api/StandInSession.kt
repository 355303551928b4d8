package api

import android.content.Context
import app.display.Logger2
import java.net.URI
import stubserver.StubSign

/**
 * Test fixture: the session callbacks App gives WsConnection (cookie store, request headers, server
 * headers, signing). App.kt is not in the build yet, so its native sign()/signWs() are not callable:
 * the key is made as App.createNewCookieWrapper makes it, with the stand-in's own signature
 * (StubSign, the algorithm of stubs/native/core.c).
 */
class StandInSession(override val context: Context) : WsConnection.SessionCallbacks {
    override var cookie: String = ""
    val serverHeaders = mutableListOf<Pair<String, String>>()

    override suspend fun setCookie(value: String?) {
        cookie = value ?: ""
    }

    override suspend fun setFilters() {}

    override fun createNewCookieWrapper(cookie: String): String {
        val query = URI(cookie).rawQuery ?: ""
        return "$cookie&key=${StubSign.sign(StubSign.signedString(query))}"
    }

    override val deviceId: String = "Cytavio/test"

    override fun createSecret(n: String): String = StubSign.signWs(n)

    override suspend fun createRequestWrapper(): List<Pair<String, String>> =
        listOf("X-Client-Language" to "en", "X-Client-Country" to "us")

    override suspend fun onServerHeaders(headers: ArrayList<Pair<String, String>>) {
        serverHeaders += headers
    }

    /** A Logger2 that keeps what it is given. */
    class Log : Logger2 {
        val lines = mutableListOf<String>()
        val errors = mutableListOf<Throwable>()
        override fun debug(message: String) {}
        override fun exception(throwable: Throwable) { errors += throwable }
        override fun event(name: String, payload: String) {}
        override fun info(message: String) { synchronized(lines) { lines += message } }
    }
}
