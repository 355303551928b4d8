/*
 * Writes only the current alpha value into a colour-matrix array, with brightness and saturation
 * fixed at zero.
 */
package app.image.painter

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

class AlphaColorFilter(
    alpha: State<Float> = mutableStateOf(0F),
) : ColorFilterBase(
    alpha = alpha,
    brightness = mutableStateOf(0F),
    saturation = mutableStateOf(0F),
) {

    override fun applyTo(floatArray: FloatArray) {
        // In a row-major 4x5 colour matrix, index 18 (row 3, column 3) is the alpha scale.
        floatArray[18] = alpha.value
    }
}
