package api

import app.display.Logger2
import io.ktor.client.plugins.logging.ANDROID
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig

class HttpCacheConfigurer(
    val enableTcpCaching: Boolean,
    val logger: Logger2,
) : Function1<LoggingConfig, Unit> {
    override operator fun invoke(config: LoggingConfig) {
        // Chooses between Android's logcat logger and the app's Logger2.
        config.logger =
            if (enableTcpCaching) Logger.ANDROID
            else LoggerAdapter(logger)

        // Logs the method, URL, status and headers of every request and response, not bodies.
        config.level = LogLevel.HEADERS
    }
}
