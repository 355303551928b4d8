package app.image.painter

import androidx.compose.runtime.staticCompositionLocalOf
import com.cytavio.kinoriumapp.App
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.DefaultExecutorSupplier
import com.facebook.imagepipeline.core.ImagePipeline
import java.util.concurrent.Executor

/** The pipeline AsyncImage loads through: Fresco's, as App and MainActivity initialize it. */
val LocalImagePipeline = staticCompositionLocalOf<ImagePipeline> { Fresco.getImagePipeline() }

/** Where the loader's data source reports: a background executor sized by the CPU count. */
val LocalExecutor = staticCompositionLocalOf<Executor> { DefaultExecutorSupplier(App.cpuCount).forBackgroundTasks() }
