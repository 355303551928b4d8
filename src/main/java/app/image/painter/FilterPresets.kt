/*
 * Holds two composition locals that default to an identity ColorMatrix, plus a listener that
 * ignores every image load state.
 */
package app.image.painter

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.ColorMatrix

object FilterPresets {

    val firstPreset = staticCompositionLocalOf { ColorMatrix() }

    val secondPreset = staticCompositionLocalOf { ColorMatrix() }

    internal val noOpListener = object : StateConsumer {
        override fun onState(state: ImageLoadState) = Unit
    }
}
