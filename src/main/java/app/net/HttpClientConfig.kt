/*
 * Holds what ClientPluginBlock reads: a set of converter classes and a list of entries that pair a
 * converter with a content type to send and an optional matcher.
 */
package app.net

import api.JsonBodyConverter
import app.http.ByteMatcher
import app.http.ContentType
import kotlin.reflect.KClass

class HttpClientConfig {

    /**
     * Merges the platform and default converter types into one set, so a class found in both
     * appears only once.
     */
    val converterTypes: Set<KClass<*>> = (platformConverterTypes + defaultConverterTypes).toMutableSet()
    val hooks = ArrayList<ContentTypeEntry>()

    class ContentTypeEntry(

        val content: JsonBodyConverter,
        val contentTypeToSend: ContentType,
        val matcher: ByteMatcher?
    )


}
