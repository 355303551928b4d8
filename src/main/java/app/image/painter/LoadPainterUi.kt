/*
 * Two composable extensions keep a LoadPainter in step with its load state: one picks the painter
 * to draw, the other sets the matrix color filter while the filter is unfinished.
 */
package app.image.painter

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ColorMatrix
import androidx.compose.ui.platform.LocalInspectionMode

// Picks the painter of the current load state, or the empty painter
@SuppressLint("ComposableNaming")
@Composable
fun LoadPainter<*>.updatePainter() {
  LocalInspectionMode.current
  val request = state
  // Keyed on the state, so a Loading state without a placeholder falls back to EmptyPainter.
  val newPainter = remember(request) {
    when (request) {
      is ImageLoadState.Success -> request.result
      is ImageLoadState.Error -> request.result
      is ImageLoadState.Loading -> request.placeholder
      else -> null
    }
  }
  painter = newPainter ?: EmptyPainter
}

// Sets the color matrix filter of the painter while the filter animation is running
@SuppressLint("ComposableNaming")
@Composable
fun <R> LoadPainter<R>.applyColorFilter(
  colorFilter: (ImageLoadState) -> Boolean,
  durationMillis: Int,
  colorFilterAlpha: @Composable (ImageLoadState, Int) -> ColorFilterBase,
) {
  val loadState = state
  var matrixFilter: ColorFilter? = null
  if (colorFilter(loadState)) {
    // This identity matrix is remembered, and applyTo overwrites its values array in place.
    val matrix = remember {
      ColorMatrix(
        floatArrayOf(
          1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
          0.0f, 1.0f, 0.0f, 0.0f, 0.0f,
          0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
          0.0f, 0.0f, 0.0f, 1.0f, 0.0f,
        )
      )
    }
    val values = matrix.values
    val filter = colorFilterAlpha(loadState, durationMillis)
    // Once the filter reports applied, matrixColorFilter becomes null, as it does when the
    // predicate is false.
    if (!filter.isApplied.value) {
      filter.applyTo(values)
      matrixFilter = ColorFilter.colorMatrix(matrix)
    }
  }
  matrixColorFilter = matrixFilter
}
