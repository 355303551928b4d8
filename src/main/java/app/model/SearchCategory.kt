package app.model

/**
 * The result categories of the search screen, one pager page each, in tab order.
 */
enum class SearchCategory {
    ALL,
    MOVIE,
    PERSON,
    USER,
    COLLECTION
}
