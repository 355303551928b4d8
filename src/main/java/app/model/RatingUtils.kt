/*
 * Finds the first rating of a given type in a set. ratingOf falls back to a rating with empty
 * value and count.
 */
package app.model

import com.cytavio.kinoriumapp.domain.entities.Rating
import com.cytavio.kinoriumapp.domain.entities.RatingType

internal fun Set<Rating>.ratingOf(type: RatingType): Rating {
    return ratingOrNull(type) ?: Rating(
        type = type,
        value = "",
        count = ""
    )
}

internal fun Set<Rating>.ratingOrNull(type: RatingType): Rating? {
    return find { it.type == type }
}
