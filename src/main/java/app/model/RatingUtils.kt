package app.model

import com.cytavio.kinoriumapp.domain.entities.Rating
import com.cytavio.kinoriumapp.domain.entities.RatingType

/**
 * Returns a rating with empty value and votes rather than null.
 */
internal fun Set<Rating>.findRatingOrDefault(type: RatingType): Rating {
    return findRating(type) ?: Rating(
        type = type,
        value = "",
        votes = ""
    )
}

internal fun Set<Rating>.findRating(type: RatingType): Rating? {
    // Returns the first rating in set iteration order with this type.
    return find { it.type == type }
}
