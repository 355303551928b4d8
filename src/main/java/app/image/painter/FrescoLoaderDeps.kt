package app.image.painter

import android.content.Context
import androidx.lifecycle.f1_2
import app.painter.ImageState
import com.facebook.imagepipeline.core.ImagePipeline
import com.facebook.imagepipeline.request.ImageRequestBuilder
import java.util.concurrent.Executor

/**
 * Holds the loader's inputs. Each is wrapped once at construction and read through value by
 * loadImage and the subscriber.
 */
class FrescoLoaderDeps(
    context: Context,
    pipeline: ImagePipeline,
    executor: Executor,
    builder: ImageRequestBuilder,
    placeholder: ImageState,
    errorPlaceholder: ImageState
) {

    val contextProvider = f1_2.l(context)
    val pipelineProvider = f1_2.l(pipeline)
    val executorProvider = f1_2.l(executor)
    val builderProvider = f1_2.l(builder)
    val placeholderProvider = f1_2.l(placeholder)
    val errorPlaceholderProvider = f1_2.l(errorPlaceholder)


}
