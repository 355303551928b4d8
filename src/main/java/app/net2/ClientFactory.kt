/*
 * Provides HttpClient instances built from the holder's context, a u1_2 configuration and a
 * Serializer, with a new client on each get call. Its logging methods check against level NONE and
 * write nothing.
 */
package app.net2

import app.inject.ContextHolder
import app.inject.Provider
import app.logging.LogLevel
import com.facebook.litho.u1_2

class ClientFactory(private val source: ContextHolder? = null) : Provider<HttpClient> {

    private val level = LogLevel.NONE

    fun debug(msg: String): Unit = log(LogLevel.DEBUG, msg)

    fun log(level: LogLevel, msg: String) {
        if (this.level <= level) {
            // messages at enabled levels are not written anywhere
        }
    }

    override fun get(): HttpClient {
        val context = source?.context

        val config = u1_2()

        // The non-null assertion throws NullPointerException when the factory was built without a
        // source or the source has no context.
        val client =
            HttpClient(context!!, config, app.net2.chromeface.internal.Serializer())

        return client
    }
}
