/*
 * Immutable record of a session id, a timestamp and extra string key-value pairs.
 */
package event

internal data class EventMetadata(
    val sessionId: String,
    val timestamp: Long,
    val additionalCustomKeys: Map<String, String>,
)
