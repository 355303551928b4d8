/*
 * Suspending action that asks the navigator to open a rate dialog, built from the list item, with
 * the auth_needed_status string resource.
 */
package movielist

import android.content.Context
import app.extension.openRateDialog
import app.model.toBaseMovieFromListItem
import app.navigation.Navigator
import app.rating.RateDialogActions
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.domain.entities.MovieListItem
import kotlinx.coroutines.CoroutineScope

internal class MovieAuthPrompt(
    private val snackbarHostState: Navigator?,
    private val item: MovieListItem,
    private val context: Context
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Because of the safe call, nothing happens when no navigator is given; effectiveStatus is
        // null when the item has no user event.
        snackbarHostState?.openRateDialog(
            rateDialogActions = RateDialogActions.create(
                base = item.toBaseMovieFromListItem(),
                effectiveStatus = item.userEvent?.effectiveStatus
            ),
            resId = R.string.auth_needed_status,
            context = context
        )
    }
}
