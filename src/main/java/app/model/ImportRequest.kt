package app.model

import com.cytavio.kinoriumapp.R

/**
 * The services whose ratings and lists the import pages bring in, in the order the import pages
 * list them (their texts are picked by ordinal); gradientColors are colour resources. The name is the route's {type} argument, the
 * server's import type and the key of the user's external accounts.
 */
enum class ImportRequest(val gradientColors: Pair<Int, Int>) {
    KINOPOISK_RATING(R.color.import_kp_gradient_start to R.color.import_kp_gradient_end),
    IMDB_RATING(R.color.import_imdb_gradient_start to R.color.import_imdb_gradient_end),
    MY_SHOWS(R.color.import_myshows_gradient_start to R.color.import_myshows_gradient_end),
    MUST_WATCH(R.color.import_must_gradient_start to R.color.import_must_gradient_end),
    IMPORT_LETTERBOXD(R.color.import_letterboxd_gradient_start to R.color.import_letterboxd_gradient_end),
}
