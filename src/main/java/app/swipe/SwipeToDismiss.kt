/*
 * Wraps a lazy list item so that, when animated is true, it can be swiped from end to start to
 * delete it; otherwise the content is drawn directly. The dismiss state's callback runs the
 * suspending confirmDismiss in a remembered coroutine scope and accepts the swipe at once. A
 * rejected confirmation sets a flag that a LaunchedEffect watches to slide the item back, and an
 * accepted one calls onDismissed. While the offset is negative, the background shows a red box
 * with a delete icon.
 */
package app.swipe

import android.os.Parcelable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.spring
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.DismissDirection
import androidx.compose.material.DismissValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.Icon
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.rememberDismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.launch

/**
 * Функция для добавления возможности
 * удаления элемента списка
 *
 * @param item данные элемента, который необходимо удалить по свайпу
 * @param animated флаг, чтобы observe, происходит ли в данный момент действие с элементом,
 * которое требует его [content] пересоздановать
 * @param confirmDismiss действие, которое необходимо выполнить
 * при удалении элемента; при результате false элемент возвращается на место
 * @param onDismissed вызывается после подтверждённого удаления элемента
 * @param content composable функция, обрабатывающая UI списка
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LazyItemScope.SwipeToDismiss(
    item: Parcelable,
    animated: Boolean,
    confirmDismiss: suspend (Parcelable) -> Boolean,
    onDismissed: (Parcelable) -> Unit,
    content: @Composable LazyItemScope.(Parcelable) -> Unit,
) {
    // When animated is false, none of the swipe state is remembered, so toggling the flag for an
    // item throws away and recreates its dismiss state.
    if (animated) {
        val coroutineScope = rememberCoroutineScope()
        val isVisibleState = remember { mutableStateOf(true) }
        val reverseInterestItem = remember { mutableStateOf(false) }

        // The callback is remembered once inside rememberDismissState, so rememberUpdatedState is
        // what lets it and the launched coroutine read the latest item instead of the one from the
        // first composition.
        val currentItem by rememberUpdatedState(item)

        // Returning true lets the swipe settle as dismissed; returning false for any other target
        // value keeps the state where it was.
        val dismissState = rememberDismissState(DismissValue.Default) {
            if (it == DismissValue.DismissedToStart) {
                // The callback cannot suspend but confirmDismiss does, so it is launched, and the
                // swipe counts as accepted before the answer arrives.
                coroutineScope.launch {
                    val isConfirmed = confirmDismiss(currentItem)
                    if (!isConfirmed) {
                        // Rather than calling reset here, the flag hands the rollback to the
                        // LaunchedEffect below, where the suspending reset animation runs.
                        reverseInterestItem.value = true
                    } else {
                        onDismissed(currentItem)
                    }
                }
                true
            } else {
                false
            }
        }

        // Keyed on the flag: setting it to true restarts the effect and reset animates the item
        // back, then clearing it restarts the effect with nothing to do, so a later rejection can
        // trigger it again.
        LaunchedEffect(key1 = reverseInterestItem.value) {
            if (reverseInterestItem.value) {
                dismissState.reset()
                reverseInterestItem.value = false
            }
        }

        // Only end-to-start swipes are allowed, matching the single DismissedToStart case that the
        // callback accepts.
        val dismissDirections = setOf(DismissDirection.EndToStart)

        AnimatedVisibility(
            visible = isVisibleState.value,
            exit = fadeOut(animationSpec = spring()),
        ) {
            // FractionalThreshold(0.5f) requires the item to be dragged past half its width before
            // releasing it dismisses it.
            SwipeToDismiss(
                state = dismissState,
                directions = dismissDirections,
                dismissThresholds = { FractionalThreshold(0.5f) },
                background = {
                    val direction = when {
                        // The sign of the offset picks the background: a leftward drag such as
                        // -40f gives EndToStart and draws the delete box, while 0f draws nothing.
                        dismissState.offset.value == 0f -> null
                        dismissState.offset.value > 0f -> DismissDirection.StartToEnd
                        else -> DismissDirection.EndToStart
                    }

                    if (direction == DismissDirection.EndToStart) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(colorResource(R.color.redStatusColor)),
                        ) {
                            // The icon is pinned to the end edge, the side uncovered by a leftward
                            // swipe, and inset by 10 dp.
                            Icon(
                                imageVector = Icons.Default.Delete,
                                contentDescription = stringResource(id = R.string.status_button_delete),
                                modifier = Modifier
                                    .align(Alignment.CenterEnd)
                                    .padding(horizontal = 10.dp),
                                tint = colorResource(R.color.white90),
                            )
                        }
                    }
                },
                dismissContent = {
                    content(currentItem)
                },
            )
        }
    } else {
        // This path uses the item as passed on each composition, with no swipe handling.
        content(item)
    }
}
