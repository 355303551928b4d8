/*
 * Passes each Ktor log line unchanged to Logger2 at info level.
 */
package api

import app.display.Logger2
import io.ktor.client.plugins.logging.Logger

class LoggerAdapter(
    val logger: Logger2,
) : Logger {
    override fun log(message: String) {
        logger.info(message)
    }
}
