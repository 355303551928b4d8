package app.model

/**
 * Region of a premiere or box-office figure. Declaration order is the order premieres are
 * listed in (Movie.sortedPremiers); parcels carry the constant's name.
 */
enum class PremierRegion {
    RU, UA, US, WORLD, DIGITAL, DIGITAL_EN, USSR, RE_RELEASE_RU
}
