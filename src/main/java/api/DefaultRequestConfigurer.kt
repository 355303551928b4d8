/*
 * Acts as a one-argument block whose kind picks the job. Kind 0 fills a RequestCachePlugin builder
 * from the session callbacks and a time lambda. Any other kind applies a text-field edit to two
 * Compose states. The values first and second are cast per kind, so they must come in the matching
 * order and types.
 */
package api

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class DefaultRequestConfigurer(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Unit> {
    override operator fun invoke(receiver: Any?) {
        when (kind) {
            0 -> {
                val tokenProvider: WsConnection.SessionCallbacks = first as WsConnection.SessionCallbacks
                @Suppress("UNCHECKED_CAST")
                val deviceInfo: () -> Long = second as () -> Long

                val config = receiver as RequestCachePlugin.Builder
                // Falls back to a fixed host name when ServerAddress.url is null.
                config.cacheName = ServerAddress.url?.host ?: "api.movies.example"
                config.cacheTag = "1.0.3"
                config.moshi = tokenProvider
                config.timeProvider = deviceInfo
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val queryState = first as MutableState<Pair<Any?, String>>
                @Suppress("UNCHECKED_CAST")
                val textFieldState = second as MutableState<TextFieldValue>
                val value = receiver as TextFieldValue

                // Keeps the first part of the pair and replaces the text with the field's new text.
                queryState.value = Pair(queryState.value.first, value.text)
                // The field state is set after the pair. For example, (x, "ab") with new text
                // "abc" gives (x, "abc"), and then the field holds the full value, selection
                // included.
                textFieldState.value = value
            }
        }
    }
}
