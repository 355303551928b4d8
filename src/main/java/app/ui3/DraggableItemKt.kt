/*
 * Compose wrappers for draggable list items. DraggableItem asks a DragState which index is being
 * dragged. It lifts that item and offsets it by the drag distance, animates its elevation, and
 * gives every other item the normal placement animation. AnchoredDraggableItem stacks a foreground
 * over a background and lets the foreground be dragged vertically between two anchors. Those
 * anchors are false at 0 and true at the screen width in pixels, and they are refreshed after each
 * composition.
 */
package app.ui3

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableDefaults
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import kotlin.math.roundToInt

@Composable
fun LazyItemScope.DraggableItem(
  dragState: DragState,
  index: Int,
  modifier: Modifier = Modifier,
  content: @Composable (isDragging: Boolean) -> Unit
) {
  val isActiveItem: Boolean = dragState.currentIndex() == index
  // The dragged item and the one settling back are drawn above their neighbours.
  val effectiveModifier: Modifier = when {
    isActiveItem -> modifier.zIndex(3f).graphicsLayer { translationY = dragState.draggingItemOffset }

    dragState.activePage.value == index -> modifier.zIndex(3f).graphicsLayer { translationY = dragState.previousItemOffset }

    else -> modifier.zIndex(0f).animateItem(fadeInSpec = null, fadeOutSpec = null)
  }
  Column(modifier = effectiveModifier) {
    Surface(
      elevation = animateDpAsState(
        targetValue = if (isActiveItem) 20.dp else 1.dp,
        label = "DraggableItem-$index"
      ).value
    ) {
      content(isActiveItem)
    }
  }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun LazyItemScope.AnchoredDraggableItem(
  enabled: Boolean,
  modifier: Modifier,
  state: AnchoredDraggableState<Boolean> = rememberSaveable(saver = AnchoredDraggableState.Saver<Boolean>()) {
    // The state starts at the false anchor, and the Saver restores its current anchor value when
    // the screen is recreated.
    AnchoredDraggableState(initialValue = false)
  },
  background: @Composable BoxScope.(AnchoredDraggableState<Boolean>) -> Unit,
  content: @Composable BoxScope.(AnchoredDraggableState<Boolean>) -> Unit
) {
  // Anchors are in pixels, so the screen width in dp is converted using the current density.
  val screenWidth: Float = with(LocalDensity.current) { LocalConfiguration.current.screenWidthDp.dp.toPx() }
  // SideEffect runs after every successful composition, so the anchors follow configuration
  // changes such as a new screen width.
  SideEffect {
    state.updateAnchors(
      DraggableAnchors {
        false at 0f
        true at screenWidth
      }
    )
  }
  Box(modifier = modifier.wrapContentSize()) {
    background(state)
    // The foreground follows the drag offset on top of the background.
    Box(
      modifier = Modifier
        .offset { IntOffset(0, state.requireOffset().roundToInt()) }
        .anchoredDraggable(
          state = state,
          orientation = Orientation.Vertical,
          enabled = enabled,
          flingBehavior = AnchoredDraggableDefaults.flingBehavior(
            state = state,
            positionalThreshold = { distance: Float -> distance * 0.5f }
          )
        )
    ) {
      content(state)
    }
  }
}
