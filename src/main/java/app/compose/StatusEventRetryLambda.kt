/*
 * Takes the ReactionViewModel from the service locator, asks it to dislike the current event log
 * and writes the callback's result back into valueState. Without a navigator it does nothing.
 */
package app.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.viewmodel.ReactionViewModel
import app.model.EventLog
import app.di.ServiceLocator

suspend fun statusEventRetry(
    navigator: NavController?,
    context: Context,
    valueState: MutableState<EventLog>
) {
    if (navigator != null) {
        val vm = ServiceLocator.get(ReactionViewModel::class.java)
        vm.dislike(valueState.value, context, navigator) { el -> valueState.value = el }
    }
}
