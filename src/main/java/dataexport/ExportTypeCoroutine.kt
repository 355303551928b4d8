package dataexport

import app.auth2.AuthSubmitViewModel2
import app.export.ExportParams
import kotlinx.coroutines.CoroutineScope

/**
 * A switched-off export account: the account is disconnected, then the signed-in user reloaded.
 */
class ExportTypeCoroutine(
    private val viewModel: AuthSubmitViewModel2,
    private val type: ExportParams,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.disconnect(type)
    }
}
