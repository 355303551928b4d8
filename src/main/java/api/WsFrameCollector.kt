/*
 * Turns a flow of websocket frames into WsMessage values. Each text frame is logged, parsed with
 * the Moshi adapter and passed to the delegate collector. Parse failures are logged as an event
 * plus the exception and then dropped, so emit returns without throwing.
 */
package api

import com.cytavio.api.cytavio.WsMessage
import com.squareup.moshi.JsonAdapter
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import kotlinx.coroutines.flow.FlowCollector

internal class WsFrameCollector<T>(
	private val delegate: FlowCollector<WsMessage>,
	private val owner: WsConnection,
	private val moshi: JsonAdapter<WsMessage>
) : FlowCollector<T> {
	override suspend fun emit(value: T) {
		// Only text frames carry messages; everything else is dropped
		val text = when (value) {
			is Frame.Text -> value.readText()
			else          -> null
		}
		val message = text
			?.also { owner.logger.info("[WS] $it") }
			?.let {
				runCatching {
					moshi.fromJson(it)
				}.onSuccess { message ->
					if (message != null) {
						owner.logger.info("[WS] $message")
					}
				}.onFailure { throwable ->
					owner.logger.event("WS text", text)
					owner.logger.exception(throwable)
				}.getOrNull()
			}
		// A frame that parses to JSON null is also not forwarded.
		message?.also {
			delegate.emit(message)
		}
	}
}
