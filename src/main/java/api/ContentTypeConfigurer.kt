/*
 * Acts as a one-argument configuration block whose kind picks the job. Kind 0 registers one JSON
 * converter on a ContentNegotiation config, and any other kind hides a keyboard controller.
 * Payload and receiver are cast to the types each kind expects, so a mismatched pair fails with a
 * cast error.
 */
package api

import androidx.compose.ui.platform.SoftwareKeyboardController
import app.display.Logger2
import io.ktor.client.plugins.contentnegotiation.ContentNegotiationConfig
import io.ktor.http.ContentType

class ContentTypeConfigurer(
    val kind: Int,
    val payload: Any?,
) : Function1<Any?, Unit> {
    override operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val logger: Logger2 = payload as Logger2

                val config = receiver as ContentNegotiationConfig
                // The same converter instance handles both content types.
                val converter = JsonBodyConverter(logger)
                config.register(ContentType.Application.Json, converter)
                config.register(ContentType.Text.Html, converter)
            }
            else -> {
                // The receiver is ignored here, and a null controller makes this a no-op.
                val keyboardController = payload as SoftwareKeyboardController?
                keyboardController?.hide()
            }
        }
    }
}
