package app.ui3

import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import dragdrop.DragConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class DragState(
    private val config: DragConfig,
    private val scope: CoroutineScope,
    private val onDragDelta: suspend (from: Int, to: Int) -> Boolean,
    private val onSettle: suspend (from: Int, to: Int) -> Unit,
    private val onAnimationEnd: () -> Unit
) {
    /**
     * Null means no index is selected, and currentIndex() then returns null.
     */
    private val selectedOffset = mutableStateOf<Int?>(null)

    init {
        // Created but never read.
        mutableIntStateOf(-1)
    }

    /**
     * This is a rendezvous channel, so a send suspends until a receiver takes it. It carries the
     * scroll deltas of a drag near the list's edges (DragScrollCoroutine applies them).
     */
    val channel = Channel<Float>()
    private val dragOffset = mutableFloatStateOf(0f)
    val activePage = mutableIntStateOf(0)
    private val pendingIndex = mutableStateOf<Int?>(null)
    /**
     * The animation starts at offset 0, matching the initial dragOffset.
     */
    private val offsetAnimatable = Animatable(0f)

    fun currentIndex(): Int? = selectedOffset.value

    /**
     * How far the dragged item has moved from its place.
     */
    val draggingItemOffset: Float
        get() = dragOffset.floatValue

    /**
     * The offset of the item that settles back after a drop.
     */
    val previousItemOffset: Float
        get() = offsetAnimatable.value
}
