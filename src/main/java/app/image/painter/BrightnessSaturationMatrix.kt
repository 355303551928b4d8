package app.image.painter

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

/**
 * Fills a 4x5 color matrix for drawing items in a new color space.
 * The matrix is compatible with [android.graphics.ColorMatrixColorFilter]:
 *
 * ```
 * [ a, b, c, d, e,
 * f, g, h, i, j,
 * k, l, m, n, o,
 * p, q, r, s, t ]
 * ```
 *
 * It will be multiplied with the RGB colors, as follows:
 *
 * ```
 * R' = a*R + b*G + c*B + d*A + e;
 * G' = f*R + g*G + h*B + i*A + j;
 * B' = k*R + l*G + m*B + n*A + o;
 * A' = p*R + q*G + r*B + s*A + t;
 * ```
 */
class BrightnessSaturationMatrix(
  alpha: State<Float>,
  brightness: State<Float>,
  saturation: State<Float>,
) : ColorFilterBase(alpha, brightness, saturation) {

  /**
   * All zero: alpha scale 0, offsets 255, grayscale.
   */
  constructor() : this(mutableStateOf(0.0f), mutableStateOf(0.0f), mutableStateOf(0.0f))

  /**
   * Writes only the listed indices. The rest keep the caller's values.
   */
  override fun applyTo(fs: FloatArray) {
    val scale = alpha.value
    // Index 18 is s, the factor of A in A'.
    fs[18] = scale

    // Brightness 1 gives offset 0, brightness 0 gives +255 per channel, and 0.5 gives 127.5.
    val value = ((1.0f - brightness.value) * 255)
    fs[4] = value
    fs[9] = value
    fs[14] = value

    val saturationValue = saturation.value
    // Saturation 1 leaves the identity diagonal. Saturation 0 gives every channel the weighted sum
    // 0.213R + 0.715G + 0.072B. Saturation 0.5 gives fs[0] = 0.1065 + 0.5 = 0.6065.
    val minValue = 1 - saturationValue
    val rValue = 0.213f * minValue
    val gValue = 0.715f * minValue
    val bValue = minValue * 0.072f

    fs[0] = rValue + saturationValue
    fs[1] = gValue
    fs[2] = bValue

    fs[5] = rValue
    fs[6] = gValue + saturationValue
    fs[7] = bValue

    fs[10] = rValue
    fs[11] = gValue
    fs[12] = bValue + saturationValue
  }
}
