/*
 * Shows an image with zoom, pan and tap handling in one of two ways. AsyncImage loads through a
 * Fresco ImageRequestBuilder: a LoadPainter is fed long-lived dependencies, a crossfade filter and
 * the view size, and the painter is refreshed on each recomposition. A zoom state, gesture
 * handlers and a transformable modifier are layered around it, and the result is drawn with Image.
 * AsyncImageFromBuilder instead passes a built Coil request to Coil's AsyncImage and takes
 * alignment, scale and tap handling from a ZoomableState supplied by the caller.
 */
package app.image.painter

import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.rememberTransformableState
import androidx.compose.foundation.gestures.transformable
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.IntSize
import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import app.theme.placeholderColor
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlin.math.max
import app.zoomable.ZoomableState
import app.zoomable.rememberZoomableState

@Composable
fun AsyncImage(
    builder: ImageRequestBuilder,
    modifier: Modifier,
    alpha: Float = 1F,
    placeholder: Painter,
    errorPlaceholder: Painter = ColorPainter(MaterialTheme.colorScheme.placeholderColor()),
    crossfadeEnabled: Boolean = true,
    crossfadeDurationMillis: Int = 1000,
    transition: @Composable (ImageLoadState, Int) -> ColorFilterBase = { key, duration -> fadeInImageContent(key, duration) },
    onTap: () -> Unit,
    onPanChange: (Offset) -> Unit,
    onScaleChange: (Float) -> Unit,
) {
    val imagePipeline = LocalImagePipeline.current
    val executor = LocalExecutor.current
    val context = LocalContext.current

    // The deps object is created once, but every provider is overwritten on each recomposition.
    // This lets the long-lived object see the latest context, pipeline, executor, builder and
    // placeholders without being rebuilt.
    val loaderDeps = remember {
        FrescoLoaderDeps(context, imagePipeline, executor, builder, placeholder, errorPlaceholder)
    }.apply {
        contextProvider.value = context
        pipelineProvider.value = imagePipeline
        executorProvider.value = executor
        builderProvider.value = builder
        placeholderProvider.value = placeholder
        errorPlaceholderProvider.value = errorPlaceholder
    }

    val coroutineScope = rememberCoroutineScope()

    // The null key never changes. Because loaderDeps is remembered without keys, the painter is
    // recreated only when the coroutine scope instance changes.
    val state = remember(loaderDeps, null, coroutineScope) {
        LoadPainter<ImageRequestBuilder>(loaderDeps, coroutineScope)
    }.apply {
        // The request and target size are reassigned on every recomposition. The size is taken
        // from the hosting view, so a 1080x1920 view gives IntSize(1080, 1920).
        request = builder
        val view = LocalView.current
        consumeValue = IntSize(view.width, view.height)
    }

    // The remember call has no key, so crossfadeEnabled is read only at first composition. Later
    // changes to that parameter do not reach CrossfadeCheck.
    val checkCrossfade = remember {
        CrossfadeCheck(
            enabled = crossfadeEnabled,
        )
    }

    state.applyColorFilter(
        colorFilter = checkCrossfade,
        durationMillis = crossfadeDurationMillis,
        colorFilterAlpha = transition,
    )

    // This runs after the request, size and color filter are set, so the painter sees this
    // composition's values.
    state.updatePainter()

    // NaN marks a zoom level that has not yet been set. The same state object is shared with
    // ZoomGestureHandler and CanPanCheck.
    val initialZoom = remember { mutableFloatStateOf(Float.NaN) }

    val pre = if (initialZoom.floatValue.isNaN()) 1F else initialZoom.floatValue

    // While initialZoom is NaN, both the first and last arguments are 1 and the second is max(4,
    // 1) = 4. If initialZoom is 6, they are 6 and 6; if it is 0.5, they are 0.5 and 4.
    val state1 = rememberZoomableState(
        pre,
        max(
            4F,
            if (initialZoom.floatValue.isNaN()) 1F else initialZoom.floatValue
        ),
        2F,
        pre,
    )
    val value = rememberUpdatedState(false)
    val coroutineScope1 = rememberCoroutineScope()
    val remember3 = remember {
        ZoomGestureHandler(state, state1, initialZoom)
    }
    val tapHandler = remember(state1, value, onPanChange, onScaleChange, onTap) {
        ZoomTapHandler(state1, value, onPanChange, onScaleChange, onTap)
    }
    val modifier2 = modifier.pointerInput(state1, tapHandler)
    val transformHandler = remember(state1, coroutineScope1) {
        FormattedSize(
            state1,
            coroutineScope1,
        )
    }
    val transformableState = rememberTransformableState(transformHandler)
    val canPan = remember(state1) { CanPanCheck(0, state1, initialZoom) }
    Image(
        painter = state,
        contentDescription = null,
        modifier = modifier2.transformable(transformableState, canPan = canPan),
        alignment = state1.alignment,
        contentScale = remember3,
        alpha = alpha,
        colorFilter = null,
    )
}

@Composable
fun AsyncImageFromBuilder(
    imageRequestBuilder: ImageRequest.Builder,
    modifier: Modifier,
    alpha: Float = 1.0F,
    placeholder: Painter,
    errorPlaceholder: Painter,
    crossfadeEnabled: Boolean = true,
    crossfadeDurationMillis: Int,
    transition: Function4<*, *, *, *, *>,
    zoomableState: ZoomableState,
    onTap: () -> Unit = {},
    onPanChange: (Offset) -> Unit,
    onScaleChange: (Float) -> Unit = {},
) {

    val remember = rememberUpdatedState(false)
    // The Coil request is rebuilt on every recomposition from the current builder.
    val cacheControl = imageRequestBuilder.build()

    val remember3 = remember(zoomableState, remember, onPanChange, onTap) {
        // The handler ignores the tap offset and only calls onTap.
        PointerTapHandler(zoomableState, remember, { _: Offset -> onTap() }, null, { true })
    }

    // The image's alignment and content scale come from zoomableState, so they follow the caller's
    // zoom state rather than a local one.
    AsyncImage(
        model = cacheControl,
        contentDescription = null,
        modifier = modifier.pointerInput(zoomableState, remember3),
        placeholder = placeholder,
        error = errorPlaceholder,
        alignment = zoomableState.alignment,
        contentScale = zoomableState.contentScale,
        alpha = alpha,
        colorFilter = null,
    )
}
