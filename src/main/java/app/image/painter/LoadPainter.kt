/*
 * Compose painter that loads an image for a request and draws whatever painter is assigned to
 * painter. While remembered, it runs a scope that combines the request and the draw size, starts a
 * load through the loader once both are known, and writes each emitted state into state and the
 * state listener. onDraw records the draw size through update, which lets a load begin, and a
 * timer supplies a size if nothing draws. Alpha and color filters from the framework are kept in
 * snapshot state and applied at draw time.
 */
package app.image.painter

import androidx.compose.runtime.RememberObserver
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntSize
import com.facebook.imagepipeline.request.ImageRequestBuilder
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class LoadPainter<R>(
  val loader: FrescoLoaderDeps,
  val coroutineScope: CoroutineScope,
) : Painter(),
  RememberObserver {
  /**
   * Holds the collectors started in onRemembered; it is replaced on each remember and cancelled on
   * forget or abandon.
   */
  private var rememberScope: CoroutineScope? = null
  private val lazyPaint by lazy(LazyThreadSafetyMode.NONE) { Paint() }
  var painter: Painter by mutableStateOf<Painter>(EmptyPainter)

  // Color matrix filter applied through a layer paint while drawing
  var matrixColorFilter: ColorFilter? by mutableStateOf<ColorFilter?>(null)
  var request: R? by mutableStateOf<R?>(null)
  /**
   * Fallback dimensions that update uses when a drawn dimension is below half a pixel.
   */
  var consumeValue: IntSize by mutableStateOf(IntSize.Zero)

  override val intrinsicSize: Size
    get() = painter.intrinsicSize

  override fun DrawScope.onDraw() {
    // The load collector waits for a non-null drawSize, so reporting the size on each draw is what
    // supplies the loader's target size.
    update(size)
    val matrixFilter = matrixColorFilter
    val colorFilter = colorFilter1
    val currentState = state
    val isCompleted = currentState is ImageLoadState.Success || currentState is ImageLoadState.Error
    // With both filters present, the matrix filter goes on a saved layer and the painter draws
    // inside it with the framework filter, so both take effect; otherwise only one is passed, and
    // the framework filter wins.
    if (colorFilter != null && matrixFilter != null) {
      val canvas = drawContext.canvas
      lazyPaint.colorFilter = matrixFilter
      canvas.saveLayer(Rect(Offset.Zero, size), lazyPaint)
      with(painter) { draw(size, alpha, colorFilter1) }
      canvas.restore()
      return
    }
    with(painter) { draw(size, alpha, colorFilter1 ?: matrixFilter) }
  }

  var stateListener: StateConsumer by mutableStateOf<StateConsumer>(NoOpStateListener)
  var state: ImageLoadState by mutableStateOf<ImageLoadState>(ImageLoadState.Empty)
    private set
  private var alpha by mutableStateOf(1.0f)
  private var colorFilter1: ColorFilter? by mutableStateOf<ColorFilter?>(null)
  private var drawSize: IntSize? by mutableStateOf<IntSize?>(null)

  override fun onRemembered() {
    // Cancelling the previous scope first stops a repeated remember from running two loads at
    // once.
    rememberScope?.cancel()
    val ctx = coroutineScope.coroutineContext
    // The new Job is a child of the given scope's Job, so cancelling coroutineScope also stops
    // these collectors.
    val existingScope = CoroutineScope(ctx + Job(ctx[Job]))
    rememberScope = existingScope

    // Observe request + draw size; load only when both are known and the request changed.
    existingScope.launch {
      combine(
        snapshotFlow { request },
        snapshotFlow { drawSize },
      ) { request, size -> request to size }
        .collectLatest { (request, size) ->
          if (request != null && size != null) {
            // Only a Success or Error for an equal request skips the reload, and that state is
            // reported to the listener again; a Loading state yields no request, so the load
            // restarts.
            if (state != ImageLoadState.Empty) {
              val currentState = state
              val currentRequest = when (currentState) {
                is ImageLoadState.Success -> currentState.request
                is ImageLoadState.Error -> currentState.request
                else -> null
              }

              if (request == currentRequest) {
                stateListener.onState(state)
                return@collectLatest
              }
            }
            // R must be an ImageRequestBuilder or this cast throws; onStart emits a Loading state
            // with zero progress before any loader emission.
            loader.load(request as ImageRequestBuilder)
              .onStart { emit(ImageLoadState.Loading(placeholder = null, request = request, progress = 0f)) }
              .collect {
                state = it
                stateListener.onState(it)
              }
          } else {
            // A missing request or size resets state to Empty, so the next non-null pair goes
            // straight to a load.
            state = ImageLoadState.Empty
          }
        }
    }

    // Wait for a draw size with a bounded delay; if nothing was drawn meanwhile, use a zero size.
    existingScope.launch {
      if (drawSize != null) return@launch
      delay(32L) // ~2 frames at 60 Hz
      // Example: with nothing drawn and consumeValue 0x0, drawSize becomes -1x-1, which is
      // non-null and lets the load start.
      if (drawSize == null) update(Size.Zero)
    }
  }

  override fun onForgotten() {
    rememberScope?.cancel()
    rememberScope = null
  }

  override fun onAbandoned() {
    rememberScope?.cancel()
    rememberScope = null
  }

  /**
   * Returning true leaves alpha to this painter; onDraw reads it from state.
   */
  override fun applyAlpha(alpha: Float): Boolean {
    this.alpha = alpha
    return true
  }

  /**
   * The framework filter is handled the same way: it is stored in colorFilter1 and read by onDraw.
   */
  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    colorFilter1 = colorFilter
    return true
  }

  /**
   * Computes the target size for image loading:
   * - the given [Size] when a dimension is at least half a pixel
   * - otherwise the positive dimension of [consumeValue]
   * - otherwise -1
   */
  fun update(size: Size) {
    // Example: size 120.4x0.3 with consumeValue 0x80 gives width 120 and height 80.
    val width = when {
      size.width >= 0.5f -> size.width.roundToInt()
      consumeValue.width > 0 -> consumeValue.width
      else -> -1
    }

    val height = when {
      size.height >= 0.5f -> size.height.roundToInt()
      consumeValue.height > 0 -> consumeValue.height
      else -> -1
    }

    this.drawSize = IntSize(width, height)
  }
}
