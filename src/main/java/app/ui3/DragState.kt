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
    private val onDragDelta: suspend (dx: Int, dy: Int) -> Boolean,
    private val onSettle: suspend (target: Int, duration: Int) -> Unit,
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
     * This is a rendezvous channel, so a send suspends until a receiver takes it.
     */
    private val channel = Channel<Unit>()
    private val dragOffset = mutableFloatStateOf(0f)
    private val activePage = mutableIntStateOf(0)
    private val pendingIndex = mutableStateOf<Int?>(null)
    /**
     * The animation starts at offset 0, matching the initial dragOffset.
     */
    private val offsetAnimatable = Animatable(0f)

    fun currentIndex(): Int? = selectedOffset.value
}
