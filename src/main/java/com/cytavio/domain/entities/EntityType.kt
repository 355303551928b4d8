/*
 * Models the four linkable kinds (movie, person, user and plain URL) as a parcelable sealed
 * hierarchy, and converts them to and from string keys, app-scheme URIs and web links. requestKey
 * pairs with create, and idWithTitle pairs with fromIdWithTitle. fromUri first normalizes an
 * incoming link to an https address on the site. It then reads the kind and numeric id from the
 * path, and falls back to a UrlEntity that carries the address as its title.
 */
package com.cytavio.domain.entities

import android.net.Uri
import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
sealed class EntityType : Parcelable {
    abstract val id: Int
    abstract val title: String?

    val idWithTitle: String
        get() = listOfNotNull(id.toString(), title).joinToString()

    /**
     * Each key is one that create accepts, so create(e.id, e.requestKey, e.title) yields an entity
     * equal to e.
     */
    val requestKey: String
        get() = when (this) {
            is MovieEntity -> "movie"
            is PersonEntity -> "persona"
            is UserEntity -> "user"
            is UrlEntity -> "url"
        }

    val uri: Uri
        get() {
            return (if (this is UrlEntity) Uri.parse(title ?: "") else Uri.parse("cytavio://$requestKey/$id")) ?: Uri.EMPTY
        }

    companion object {
        fun create(id: Int, requestKey: String, title: String?): EntityType? =
                when (requestKey) {
                    "movie" -> MovieEntity(id, title)
                    "persona" -> PersonEntity(id, title)
                    "user" -> UserEntity(id, title)
                    "url" -> UrlEntity(id, title)
                    else -> null
                }

        fun fromUri(uri: Uri, title: String?): EntityType {
            // App-scheme and relative links are turned into their https form on the site
            val normalizedUri = if (uri.scheme == "cytavio") {
                if (uri.host?.contains("cytavio.com") != true) {
                    val builder = Uri.Builder()
                            .scheme("https")
                            .authority("cytavio.com")
                    // With no non-blank segment the id is an empty string, which then fails every
                    // numeric check below.
                    val id: String = uri.pathSegments.firstOrNull { !it.isBlank() }
                            ?: ""
                    when (uri.authority) {
                        "movie" -> builder.appendPath(id)
                        "persona" -> {
                            builder.appendPath("name")
                            builder.appendPath(id)
                        }
                        "user" -> {
                            builder.appendPath(uri.authority)
                            builder.appendPath(id)
                        }
                        else -> { }
                    }
                    builder.build()
                } else {
                    Uri.Builder().scheme("https")
                            .authority(uri.authority)
                            .path(uri.path)
                            .query(uri.query)
                            .fragment(uri.fragment)
                            .build()
                }
            } else {
                // A link with no host, such as a bare /42, is treated as a path on the site.
                if (uri.host.isNullOrBlank()) {
                    Uri.Builder().scheme("https")
                            .authority("cytavio.com")
                            .path(uri.path)
                            .query(uri.query)
                            .fragment(uri.fragment)
                            .build()
                } else {
                    // Links to any other host become Uri.EMPTY, so the final return keeps the
                    // original link as a UrlEntity.
                    when {
                        uri.host?.contains("cytavio.com") == true -> uri
                        uri.host?.contains("cytavio.ru") == true -> uri
                        else -> Uri.EMPTY
                    }
                }
            }
            // A null host also passes this check. cytavio.ru links are kept as they are here, but
            // they fail the cytavio.com test and end at the last return as a plain Url.
            if (normalizedUri != Uri.EMPTY && normalizedUri.host?.contains("cytavio.com") != false) {
                // A numeric first segment is a movie: /42 gives MovieEntity(42).
                if (normalizedUri.pathSegments.firstOrNull()?.toIntOrNull() != null) {
                    return MovieEntity(normalizedUri.pathSegments.first().toInt(), title)
                }
                if (normalizedUri.pathSegments.firstOrNull() == "persona" || normalizedUri.pathSegments.firstOrNull() == "name") {
                    // A person needs a numeric second segment: /name/7 gives PersonEntity(7),
                    // while /name/abc falls through to a UrlEntity.
                    if (normalizedUri.pathSegments.getOrNull(1)?.toIntOrNull() != null) {
                        return PersonEntity(normalizedUri.pathSegments[1].toInt(), title)
                    }
                }
                if (normalizedUri.pathSegments.firstOrNull() == "user") {
                    if (normalizedUri.pathSegments.getOrNull(1)?.toIntOrNull() != null) {
                        return UserEntity(normalizedUri.pathSegments[1].toInt(), title)
                    }
                }
                // Site links of no recognized shape keep the normalized https form, not the
                // original.
                return UrlEntity(0, normalizedUri.toString())
            }
            return UrlEntity(0, uri.toString())
        }

        /**
         * Reverses idWithTitle, which joins with ", ": MovieEntity(42, "Up") gives "42, Up". A title
         * containing ", " comes back cut at its first comma, and a missing or non-numeric id
         * becomes 0.
         */
        fun fromIdWithTitle(requestKey: String, idWithTitle: String): EntityType? {
            val words = idWithTitle.split(", ")
            val id = words.firstOrNull()?.toIntOrNull() ?: 0
            // With no ", " in the text the title is null, matching idWithTitle of an untitled
            // entity.
            val title = words.getOrNull(1)

            return create(id, requestKey, title)
        }
    }

    @Parcelize
    data class MovieEntity(override val id: Int, override val title: String?) : EntityType()

    @Parcelize
    data class PersonEntity(override val id: Int, override val title: String?) : EntityType()

    /**
     * fromUri builds these with id 0 and the full address as title, which uri parses back.
     */
    @Parcelize
    data class UrlEntity(override val id: Int, override val title: String?) : EntityType()

    @Parcelize
    data class UserEntity(override val id: Int, override val title: String?) : EntityType()
}
