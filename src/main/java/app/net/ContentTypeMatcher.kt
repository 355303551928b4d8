/*
 * Matches by calling match on the given content type with the stored type.
 */
package app.net

import app.http.ByteMatcher
import app.http.ContentType

class ContentTypeMatcher(val type: ContentType) : ByteMatcher {
    override fun matches(contentType: ContentType): Boolean = contentType.match(type)
}
