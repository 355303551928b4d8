/*
 * Draws the area behind a draggable event row and turns a finished drag into a delete prompt. An
 * instance is called like a composable lambda with the row's BoxScope and its
 * AnchoredDraggableState, where true means the row was dragged off. The AlertDialog is a platform
 * dialog, not a composable, so its buttons reach the drag state only through the given
 * coroutineScope, where animateTo can suspend.
 */
package app.eventlist

import android.app.AlertDialog
import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.animateTo
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.viewmodel.EventListViewModel.ListItem
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.StatusEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * What lies under an event row that can be dragged away: a delete mark. Once the row settles off,
 * the user is asked (alertTitle) whether to delete the event; yes hands it to onDeleteRequest, no
 * brings the row back.
 */
class DeleteEventConfirmation(
    private val coroutineScope: CoroutineScope,
    private val context: Context,
    private val alertTitle: String,
    private val onDeleteRequest: (StatusEvent) -> Unit,
    private val eventItem: ListItem
) : @Composable (BoxScope, AnchoredDraggableState<Boolean>) -> Unit {

    @Composable
    override fun invoke(scope: BoxScope, state: AnchoredDraggableState<Boolean>) {
        // matchParentSize is only available inside BoxScope, hence the switch to that receiver.
        with(scope) {
            Box(Modifier.matchParentSize().background(colorResource(R.color.redStatusColor))) {
                Text(
                    stringResource(R.string.status_button_delete),
                    modifier = Modifier.align(Alignment.Center).padding(10.dp),
                    color = colorResource(R.color.white90)
                )
            }
        }
        // The effect stays while currentValue is true, so the dialog shows once per drag; after
        // the row animates back to false it leaves composition, and a later drag asks again.
        if (state.currentValue) {
            LaunchedEffect(state) {
                // Cancel and the back press both bring the row back; the cast to StatusItem throws
                // if eventItem is any other ListItem.
                AlertDialog.Builder(context)
                    .setTitle(alertTitle)
                    .setPositiveButton(R.string.status_button_delete) { _, _ ->
                        onDeleteRequest((eventItem as ListItem.StatusItem).data)
                    }
                    .setNegativeButton(R.string.alert_button_cancel) { _, _ ->
                        coroutineScope.launch { state.animateTo(false) }
                    }
                    .setOnCancelListener { coroutineScope.launch { state.animateTo(false) } }
                    .show()
            }
        }
    }

}
