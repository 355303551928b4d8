/*
 * Routes an export choice. When confirmed is true, it signs in through the view model with the
 * EXPORT analytics event, the export type and the context. Otherwise it launches
 * ExportTypeCoroutine on the view model's scope, which is cancelled when the view model is
 * cleared.
 */
package app.collections

import analytics.AnalyticsEvent
import android.content.Context
import androidx.lifecycle.viewModelScope
import dataexport.ExportTypeCoroutine
import app.auth2.AuthSubmitViewModel2
import app.export.ExportParams
import kotlinx.coroutines.launch

class ExportTypeHandler(private val viewModel: AuthSubmitViewModel2, private val context: Context) :
    Function2<ExportParams, Boolean, Unit> {
    override fun invoke(type: ExportParams, confirmed: Boolean) {
        if (confirmed) {
            viewModel.signIn(AnalyticsEvent.EXPORT, type, context)
        } else {
            viewModel.viewModelScope.launch(block = ExportTypeCoroutine(viewModel, type))
        }
    }
}
