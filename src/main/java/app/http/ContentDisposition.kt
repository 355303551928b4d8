/*
 * Represents a content disposition header value as a disposition token plus its parameter list,
 * with equality and hashing based on both.
 */
package app.http

import headers.HeaderValue

class ContentDisposition(disposition: String, parameters: List<HeaderParameter>): HeaderValue(disposition, parameters) {

    companion object {

        // The standard dispositions are built once on class load and not kept.
        init {
            ContentDisposition("file", listOf())
            ContentDisposition("mixed", listOf())
            ContentDisposition("attachment", listOf())
            ContentDisposition("inline", listOf())
        }

        @JvmField
        val version = 0x0
    }

    override fun equals(other: Any?): Boolean {
        if (other !is ContentDisposition) {
            return false
        }

        // Comparison is case-sensitive, so "Inline" and "inline" are unequal.
        if (disposition != other.disposition) {
            return false
        }

        return parameters == other.parameters
    }

    override fun hashCode(): Int {
        // Combines the same two fields that equals compares, so equal instances hash equally.
        return disposition.hashCode() * 0x1f + parameters.hashCode()
    }
}
