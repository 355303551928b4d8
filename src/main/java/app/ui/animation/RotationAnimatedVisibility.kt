/*
 * Draws the fold arrow turned to the angle it is given, and runs the given action on a tap.
 */
package app.ui.animation

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cytavio.kinoriumapp.R

/** A fold arrow that turns to [fromDegrees] with an animation; a tap runs [action]. */
@Composable
fun RotationAnimatedVisibility(fromDegrees: Float, action: () -> Unit) {
    // Starts at the first angle passed in, then animates to each new fromDegrees on recomposition.
    // For example, a change from 0f to 180f turns the arrow half a turn.
    val angle by animateFloatAsState(fromDegrees, label = "rotation")
    // Clickable comes before the padding, so the 5.dp border is tappable too. The rotation is
    // applied to the content inside it.
    Image(
        painter = painterResource(R.drawable.ic_accessory_arrow),
        contentDescription = stringResource(R.string.fold_toggle),
        modifier = Modifier.clickable(onClick = action).padding(5.dp).rotate(angle),
    )
}
