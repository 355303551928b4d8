/*
 * Base for filters that hold alpha, brightness and saturation as observable states. Subclasses
 * write these states into a float array, and isApplied is an observable flag.
 */
package app.image.painter

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

abstract class ColorFilterBase(
    protected val alpha: State<Float>,
    protected val brightness: State<Float>,
    protected val saturation: State<Float>,
) {

    val isApplied = mutableStateOf(false)

    abstract fun applyTo(floatArray: FloatArray)
}
