/*
 * Builds the movie header row of a lazy list. From the current movie and context it derives a
 * MovieHeaderItem holding display strings, an image uri, ratings, links and status flags. It also
 * derives a poster aspect ratio. Each value is kept in the composer's remembered slots and rebuilt
 * only when its own inputs change. Both go to MovieHeaderContent together with the selection
 * state, the expanded state and the callbacks. The header is remembered before the ratio, so the
 * two rememberedValue reads must keep this order.
 */
package app.movie.ui

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.ui.geometry.Rect
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import androidx.compose.runtime.State
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.RatingType
import app.common.RuntimeFormats
import app.extension.DateFormats
import app.extension.dpToPx
import app.extension.getDensity
import app.extension.getPosterWidth
import app.model.PremierRegion
import app.model.TrendType
import app.model.User
import app.model.ratingOf
import app.model.ratingOrNull

@OptIn(InternalComposeApi::class)
class MovieInfoItem(
    private val c: Context,
    private val selectionState: MutableState<Int>,
    private val expandedState: State<Boolean?>,
    private val navigator: NavController?,
    private val eventBus: (User) -> Unit,
    private val onStoryboardInfoClick: () -> Unit,
    private val onPhotoViewerOpen: () -> Unit,
    private val onMovieCardClick: (String, String) -> Unit,
    private val movieState: State<Movie>,
    private val onPosterClick: (Rect, Bitmap?) -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: Composer, flags: Int) {
        if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
            // The header is rebuilt when the movie, its picture or the context changes, or on
            // first composition, when the slot still holds Composer.Empty.
            val headerChanged = composer.changed(movieState.value) or
                composer.changed(movieState.value.picture) or
                composer.changed(c)
            var header: Any? = composer.rememberedValue()
            if (headerChanged || header === Composer.Empty) {
                val movie = movieState.value

                // Original title and year are joined with the default ", " and null or empty parts
                // are skipped; for example "Alien" and "1979" give "Alien, 1979".
                val titleParts = listOfNotNull(movie.originalTitle, movie.yearString)
                val headerTitle = titleParts.filter { it.isNotEmpty() }.joinToString()

                val genreList = movie.genres.take(4).map { it.name }
                // Up to four genre names plus the formatted runtime, one per line, with blank
                // entries dropped.
                val genreWithRuntime = genreList + RuntimeFormats.formatRuntime(movie.runtime, c)
                val headerGenre = genreWithRuntime.filter { !it.isBlank() }.joinToString("\n")

                val countryList = movie.countries.take(4).map { it.name }
                // A non-blank rating gets a trailing plus, so "16" becomes "16+". A blank one
                // becomes "" and a missing box gives null; both are filtered out below.
                val check1 = movie.box?.let { if (it.mkrfRating.isBlank()) "" else it.mkrfRating + "+" }
                val budgetStr = movie.box?.budget?.toString()
                val earnStr = movie.box?.values?.get(PremierRegion.WORLD)?.toString()

                // Up to four countries, then the rating, budget and worldwide earnings, each on
                // its own line. Null and blank values are left out.
                val headerCountry = (countryList + listOfNotNull(check1, budgetStr, earnStr))
                    .filterNotNull()
                    .filter { !it.isBlank() }
                    .joinToString("\n")

                // Below density 3 the image is requested at 100dp converted to pixels, and denser
                // screens use a fixed 400. A missing imageUrl gives Uri.EMPTY.
                val headerImageUri = if (getDensity(c) < 3.0f) {
                    movie.imageUrl?.movieImageUri(dpToPx(100, c)) ?: Uri.EMPTY
                } else {
                    movie.imageUrl?.movieImageUri(400) ?: Uri.EMPTY
                }

                // The status title and the formatted next date are joined by ": ", for example
                // "title: date". Empty parts are dropped, and no status gives "".
                val startDateText = movie.productionStatus?.let { status ->
                    listOfNotNull(
                        status.title,
                        status.nextDate?.let { d -> with(DateFormats) { d.formatDatePair(c) } }
                    ).filter { it.isNotEmpty() }.joinToString(": ")
                } ?: ""

                // Tag colour by the ordinal of the production status type
                val tagBackgroundRes = movie.productionStatus?.let { status ->
                    when (status.type.ordinal) {
                        0, 1, 6, 7 -> R.color.tagBackgroundSeries
                        2, 4, 5, 8, 9, 10, 11, 12 -> R.color.tagBackgroundPremier
                        3 -> R.color.tagBackgroundOnline
                        else -> throw NoWhenBranchMatchedException()
                    }
                } ?: 0

                // The KINOPOISK_AWAIT rating wins over CYTAVIO when present. For TOP_500_RANK
                // only whether a rank exists is passed, not its value.
                val created = MovieHeaderItem(
                    movie.id,
                    movie.title,
                    movie.originalTitle,
                    headerTitle,
                    headerGenre,
                    headerCountry,
                    headerImageUri,
                    movie.picture,
                    movie.ratings.ratingOf(RatingType.FRIENDS),
                    movie.ratings.ratingOrNull(RatingType.KINOPOISK_AWAIT)
                        ?: movie.ratings.ratingOf(RatingType.CYTAVIO),
                    movie.cytavioLink,
                    movie.ratings.ratingOf(RatingType.CRITICS),
                    movie.criticsLink,
                    movie.ratings.ratingOf(RatingType.IMDB),
                    movie.imdbLink,
                    movie.isSeries(),
                    startDateText,
                    tagBackgroundRes,
                    movie.mediaItems,
                    movie.trailerCount,
                    movie.userEvent,
                    movie.premierStatusBlocked,
                    movie.hasNewEpisodes,
                    movie.isPremier,
                    movie.isSoon,
                    movie.trendList.firstOrNull { trend -> trend.type == TrendType.TOP_500_RANK }?.value != null,
                    movie.isNewSeason,
                    movie.isFirstSeason
                )
                composer.updateRememberedValue(created)
                header = created
            }

            // Read outside the remembered blocks, so a change in expanded state reaches
            // MovieHeaderContent without rebuilding the header.
            val expanded = expandedState.value
            // The ratio depends only on the picture, the image url and the context, so it is
            // recomputed independently of the header.
            val ratioChanged = composer.changed(movieState.value.picture) or
                composer.changed(movieState.value.imageUrl) or
                composer.changed(c)
            var aspectRatio: Any? = composer.rememberedValue()
            if (ratioChanged || aspectRatio === Composer.Empty) {
                val pic = movieState.value.picture
                val imageUrl = movieState.value.imageUrl
                val pixels = dpToPx(135, c)
                // Width over height of the picture sized for 135dp; for example 500 by 700 gives
                // about 0.714.
                val size = pic?.size(pixels)
                val ratio = if (size != null) {
                    size.width.toFloat() / size.height
                } else {
                    // Fall back to the ratio of an already cached poster, or the default 5:7
                    val pipeline = Fresco.getImagePipeline()
                    // Looks up the poster at the poster width in Fresco's cache. Only an image
                    // already cached there is used, and nothing is fetched here.
                    val uri = imageUrl?.movieImageUri(c.getPosterWidth())
                    val cachedImage = if (uri != null) {
                        pipeline.getCachedImage(pipeline.getCacheKey(ImageRequestBuilder.newBuilderWithSource(uri).build(), null))
                    } else {
                        null
                    }
                    // use closes the cached image reference once its size has been read.
                    cachedImage?.use { ref ->
                        val image = ref.get()
                        image.width.toFloat() / image.height
                    } ?: 0.71428573f
                }
                aspectRatio = ratio
                composer.updateRememberedValue(aspectRatio)
            }

            // Both remembered values come back as Any and are cast to the types stored above.
            MovieHeaderContent(
                header as MovieHeaderItem, selectionState, expanded, (aspectRatio as Number).toFloat(),
                navigator, eventBus, onStoryboardInfoClick, onPhotoViewerOpen,
                onMovieCardClick, onPosterClick, composer, 48
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
