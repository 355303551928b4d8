package app.movie.ui

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.RatingType
import app.common.RuntimeFormats
import app.extension.DateFormats.formatDatePair
import app.extension.dpToPx
import app.extension.getDensity
import app.extension.getPosterWidth
import app.model.ratingOf
import app.model.ratingOrNull
import app.model.TrendType

/**
 * Lazy-list item content. It remembers the header for as long as the movie, its picture and the
 * context stay the same, and it remembers the poster aspect ratio separately.
 */
fun movieInfoItem(
    c: Context,
    movieState: State<Movie>
): @Composable LazyItemScope.() -> Unit = {
    // The header is remembered for as long as the movie, its picture and the context stay the
    // same.
    val header = remember(movieState.value, movieState.value.picture, c) {
        val movie = movieState.value

        val titleParts = listOfNotNull(movie.originalTitle, movie.yearString)
        // Empty parts are dropped, so a missing year gives "Title" instead of "Title,
        // 2020".
        val headerTitle = titleParts.filter { it.isNotEmpty() }.joinToString()

        // At most four genres and four countries are shown. The runtime is appended and
        // then dropped if it is blank.
        val genreList = movie.genres.take(4).map { it.name }
        val genreWithRuntime = genreList + RuntimeFormats.formatRuntime(movie.runtime, c)
        val headerGenre = genreWithRuntime.filter { !it.isBlank() }.joinToString("\n")

        val countryList = movie.countries.take(4).map { it.name }
        // "16" becomes "16+". A blank age limit yields "", which the blank filter removes.
        val check1 = movie.box?.let { if (it.mkrfRating.isBlank()) "" else it.mkrfRating + "+" }

        val headerCountry = (countryList + listOfNotNull(check1))
            .filterNotNull()
            .filter { !it.isBlank() }
            .joinToString("\n")

        // Below density 3 the poster is requested at 100dp converted to pixels; denser
        // screens use a fixed 400. A missing URL gives Uri.EMPTY.
        val headerImageUri = if (getDensity(c) < 3.0f) {
            movie.imageUrl?.movieImageUri(dpToPx(100, c)) ?: Uri.EMPTY
        } else {
            movie.imageUrl?.movieImageUri(400) ?: Uri.EMPTY
        }

        val startDateText = movie.productionStatus?.let { status ->
            listOfNotNull(
                status.title,
                status.nextDate?.formatDatePair(c)
            ).filter { it.isNotEmpty() }.joinToString(": ")
        } ?: ""

        // Tag colour by the ordinal of the production status type
        val tagBackgroundRes = movie.productionStatus?.let { status ->
            when (status.type.ordinal) {
                // This depends on the declaration order of the status type enum, so
                // reordering it changes the colours. Any ordinal above 12 throws, and no
                // status gives 0.
                0, 1, 6, 7 -> R.color.tagBackgroundSeries
                2, 4, 5, 8, 9, 10, 11, 12 -> R.color.tagBackgroundPremier
                3 -> R.color.tagBackgroundOnline
                else -> throw NoWhenBranchMatchedException()
            }
        } ?: 0

        // The KINOPOISK_AWAIT rating wins over CYTAVIO when present. For TOP_500_RANK
        // only whether a rank exists is passed, not its value.
        MovieHeaderItem(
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
            movie.trendList.firstOrNull { trend -> trend.type == TrendType.TOP_500_RANK } != null,
            movie.isNewSeason,
            movie.isFirstSeason
        )
    }

    val aspectRatio = remember(movieState.value.picture, movieState.value.imageUrl, c) {
        val pic = movieState.value.picture
        val imageUrl = movieState.value.imageUrl
        val pixels = dpToPx(135, c)
        // The picture is sized for 135dp in pixels; for example 500x700 gives about 0.714.
        val size = pic?.size(pixels)
        if (size != null) {
            size.width.toFloat() / size.height
        } else {
            // Fall back to the ratio of an already cached poster, or the default 5:7
            val pipeline = Fresco.getImagePipeline()
            // This is only a lookup in the Fresco cache. Nothing is fetched, so a poster
            // that is not cached falls back to the default.
            val uri = imageUrl?.movieImageUri(c.getPosterWidth())
            val cachedImage = if (uri != null) {
                pipeline.getCachedImage(pipeline.getCacheKey(ImageRequestBuilder.newBuilderWithSource(uri).build(), null))
            } else {
                null
            }
            // use() closes the cached reference once the size has been read.
            cachedImage?.use { ref ->
                val image = ref.get()
                image.width.toFloat() / image.height
            } ?: 0.71428573f
        }
    }

    MovieHeader(header, aspectRatio)
}
