/*
 * Builds a fade-in filter whose alpha, brightness and saturation animate from their empty values
 * to their loaded values over staggered durations. It also flags whether the transition has
 * settled.
 */
package app.image.painter

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun fadeInImageContent(key: Any, duration: Int): ColorFilterBase {
    // Starts as Empty and targets Loaded right away, so the transition animates in
    val loadState = remember(key) {
        MutableTransitionState(ImageLoadTransitionState.Empty).apply { targetState = ImageLoadTransitionState.Loaded }
    }
    val transition = updateTransition(loadState, label = "Image fadeIn")

    // Durations use integer maths. For example, a duration of 800 gives 400 ms for alpha, 600 ms
    // for brightness (rising from 0.8) and 800 ms for saturation.
    val alpha = transition.animateFloat(transitionSpec = { tween(duration/2) }) { state ->
        if (state == ImageLoadTransitionState.Loaded) 1F else 0F
    }
    val brightness = transition.animateFloat(transitionSpec = { tween(duration*3/4) }) { state ->
        if (state == ImageLoadTransitionState.Loaded) 1F else 0.8F
    }
    val saturation = transition.animateFloat(transitionSpec = { tween(duration) }) { state ->
        if (state == ImageLoadTransitionState.Loaded) 1F else 0F
    }

    // Keyed on the transition, so one filter object survives recompositions while its State fields
    // keep updating.
    val filter = remember(transition) {
        BrightnessSaturationMatrix(
            alpha = alpha,
            brightness = brightness,
            saturation = saturation,
        )
    }
    // Reassigned on every recomposition. It becomes true only once the transition's current state
    // has reached Loaded, which means the animation has finished.
    filter.isApplied.value = loadState.currentState == ImageLoadTransitionState.Loaded
    return filter
}

/** The two ends of the fade-in transition. */
private enum class ImageLoadTransitionState { Empty, Loaded }
