package app.image.painter

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.painter.Painter
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.util.concurrent.Executor
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/**
 * Holds the loader's inputs. Each is wrapped once at construction and read through value by
 * loadImage and the subscriber.
 */
class FrescoLoaderDeps(
    context: Context,
    pipeline: ImagePipeline,
    executor: Executor,
    builder: ImageRequestBuilder,
    placeholder: Painter,
    errorPlaceholder: Painter
) {

    val contextProvider = mutableStateOf(context)
    val pipelineProvider = mutableStateOf(pipeline)
    val executorProvider = mutableStateOf(executor)
    val builderProvider = mutableStateOf(builder)
    val placeholderProvider = mutableStateOf(placeholder)
    val errorPlaceholderProvider = mutableStateOf(errorPlaceholder)

    /**
     * The states of one load of [request]: see loadImage. Progress states may pile up while the
     * collector is busy, so the channel has no size limit.
     */
    fun load(request: ImageRequestBuilder): Flow<ImageLoadState> =
        callbackFlow { loadImage(request, this@FrescoLoaderDeps) }.buffer(Channel.UNLIMITED)
}
