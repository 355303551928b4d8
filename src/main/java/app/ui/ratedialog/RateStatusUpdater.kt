/*
 * Applies a status picked in the rate dialog. When the movie's premiere blocks status changes and
 * the status has an availability hint, the hint is shown and nothing changes; otherwise the status
 * is toggled in the view model's rating state.
 */
package app.ui.ratedialog

import app.dialog.runWithContext
import app.model.getAvailabilityHint
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.presentation.view.fragments.rate.RateDialogFragment
import kotlinx.coroutines.CoroutineScope

class RateStatusUpdater(private val status: Status, private val fragment: RateDialogFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val availabilityHint = getAvailabilityHint(fragment.requireContext(), status)
        val nonChangingStatusBlocked = fragment.args.movie.toMovie().premierStatusBlocked
        if (nonChangingStatusBlocked && availabilityHint != null) {
            fragment.requireContext().runWithContext(availabilityHint)
            return
        }
        val viewModel = fragment.viewModel
        viewModel.ratingstate.value = viewModel.ratingstate.value.run {
            // Selecting the current status again clears it
            val newStatus = if (effectiveStatus == this@RateStatusUpdater.status) null else this@RateStatusUpdater.status
            // The rating survives only for a season, an episode, or status DONE; for example,
            // choosing NOW for a plain movie clears it.
            copy(status = newStatus,
                rating = if ((viewModel.seasonCheck == null
                            && viewModel.episode == null) && newStatus != Status.DONE) null else rating)
        }
    }
}
