/*
 * Turns one key/value pair into an encoded query-string fragment.
 */
package app.http

class QueryParameterFormatter() : (Pair<String, Any?>) -> CharSequence {
    override fun invoke(it: Pair<String, Any?>): CharSequence {
        val key = it.first.encodeOAuth(true)

        // A null value yields the bare key with no "=".
        return it.second?.let { "$key=${it.toString().encodeOAuth(true)}" } ?: key
    }
}
