/*
 * Makes an element clickable with no press indication, using one interaction source remembered per
 * composition. rippleFactory runs as the click handler, and clicks are ignored while enabled is
 * false.
 */
package app.extension

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

fun Modifier.indicationModifier(enabled: Boolean, rippleFactory: () -> Unit) = composed {
    val interactionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        onClick = rippleFactory
    )
}
