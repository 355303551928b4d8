/*
 * Packs three unrelated callbacks into one function object, picked by the integer mode given at
 * construction, with target cast to whatever that mode needs. Mode 0 is a predicate matching a
 * list item against the current movie, mode 1 forwards to a poster fragment's dismiss callback,
 * and any other mode saves a gallery image into the cache directory through the Fresco pipeline.
 * Mode and target must agree, since each branch uses unchecked casts that throw ClassCastException
 * on a mismatch.
 */
package app.movie.ui

import android.net.Uri
import androidx.compose.runtime.State
import app.gallery2.ImageBytesSubscriber
import app.gallery2.ShareImageCallback
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.cytavio.kinoriumapp.domain.entities.Movie
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.ExpandedPosterFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.photo.GalleryFragment
import java.io.File

class ActionLambda(private val mode: Int, private val target: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        when (mode) {
            // Returns a Boolean, true when the item's id equals the id of the movie held in the
            // state at call time.
            0 -> (p1 as MovieListItem).id == (target as State<Movie>).value.id
            1 -> (target as ExpandedPosterFragment).run {
                // With no dismiss callback set this does nothing, and the branch still returns
                // Unit.
                onDismiss?.invoke()
                Unit
            }
            else -> (target as GalleryFragment).run {
                val localPath = p1 as Uri
                val activity = requireContext()
                val cacheDir = activity.cacheDir
                // A Uri with no last path segment falls back to the fixed name, so such images
                // overwrite the same cache file.
                val file = File(cacheDir, localPath.lastPathSegment ?: "Image.jpg")
                // The file is created or truncated here, before any bytes are fetched.
                val outputStream = file.outputStream()
                val resultListener = ShareImageCallback(outputStream, activity, file)
                ImageRequestBuilder
                    .newBuilderWithSource(localPath)
                    .build()
                    .let {
                        // Encoded bytes are streamed to the subscriber, which writes them to the
                        // open stream and reports to the share callback; CallerThreadExecutor
                        // delivers results on whichever thread the pipeline calls back from.
                        Fresco.getImagePipeline()
                            .fetchEncodedImage(it, activity)
                            .subscribe(
                                ImageBytesSubscriber(
                                    stream = outputStream,
                                    callback = resultListener
                                ),
                                CallerThreadExecutor.getInstance()
                            )
                    }
            }
        }
}
