/*
 * Composable that returns a color filter whose alpha animates from 0 to 1 over durationMillis, and
 * restarts whenever key changes. The filter's isApplied flag turns true only once the transition
 * has settled on Loaded.
 */
package app.movie.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.rememberTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.image.painter.AlphaColorFilter
import app.image.painter.ColorFilterBase
import app.image.painter.ImageLoadState

val PosterFadeIn: @Composable (key: Any, durationMillis: Int) -> ColorFilterBase = { key, durationMillis ->
    // Starts empty and immediately targets the loaded state, so the transition runs once per key
    val transitionState = remember(key) {
        MutableTransitionState<ImageLoadState>(ImageLoadState.Empty).apply {
            targetState = ImageLoadState.Loaded
        }
    }
    val transition = rememberTransition(transitionState, label = "Image fadeIn")

    val animationValue = transition.animateFloat(
        transitionSpec = { tween(durationMillis) },
    ) {
        // Empty maps to 0f and Loaded to 1f, the two ends of the tween.
        if(it == ImageLoadState.Loaded) 1f else 0f
    }

    val colorFilter: ColorFilterBase = remember(transition) {
        // Remembered per transition, so the filter receives the animated State object itself
        // rather than a snapshot of its current float.
        AlphaColorFilter(animationValue)
    }
    colorFilter.isApplied.value = transitionState.currentState == ImageLoadState.Loaded
    colorFilter
}
