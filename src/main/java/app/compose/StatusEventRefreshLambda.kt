/*
 * Takes the ReactionViewModel from the service locator and has it like the event log held in
 * valueState, storing whatever the callback returns back into that state. Without a navigator it
 * does nothing.
 */
package app.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import app.viewmodel.ReactionViewModel
import app.model.EventLog
import app.di.ServiceLocator

suspend fun statusEventRefresh(navigator: NavController?, context: Context, valueState: MutableState<EventLog>) {
    if (navigator != null) {
        val viewModel = ServiceLocator.get(ReactionViewModel::class.java)
        val value = valueState.value
        viewModel.like(value, context, navigator) { valueState.value = it }
    }
}
