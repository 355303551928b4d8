/*
 * Saves the rate dialog's edits once export targets are chosen, using one data source picked from
 * view model state. A season check goes to movieDataSource; otherwise pending update or delete
 * flags go to userListDataSource; otherwise, when saving is enabled, the edits go to
 * seasonDataSource. Each branch records the event state with updateResultEvent before executing,
 * and the fragment's result is sent in every case.
 */
package app.ui.ratedialog

import app.export.ExportParams
import com.cytavio.domain.entities.Status
import com.cytavio.kinoriumapp.presentation.view.fragments.rate.RateDialogFragment

class RateSyncCallback(private val fragment: RateDialogFragment) : (Set<ExportParams>) -> Unit {
    override fun invoke(map: Set<ExportParams>) {
        val viewModel = fragment.viewModel
        val episode = viewModel.episode
        val updateFlow = viewModel.isUpdatingFlow
        val deleteRatingFlow = viewModel.isDeletingRatingFlow
        val deleteStatusFlow = viewModel.isDeletingStatusFlow
        val movieId = viewModel.movieId
        val seasonCheck = viewModel.seasonCheck
        if (seasonCheck != null) {
            val state = viewModel.eventState.value
            viewModel.updateResultEvent(state, false)
            val dataSource = viewModel.movieDataSource
            // The "done" flag is only sent when the status differs from the saved one
            val inputs = arrayOf(movieId, seasonCheck.season?.number ?: 0,
                (state.effectiveStatus == Status.DONE)
                        .takeIf { viewModel.eventState.value.effectiveStatus != viewModel.ratingState.value.effectiveStatus },
                state.rating ?: 0, state.comment.takeUnless { it.isBlank() })
            dataSource.execute(inputs, viewModel::processEventLogResult)
        }
        else if (deleteStatusFlow.value.value || deleteRatingFlow.value.value || updateFlow.value.value) {
            val state = viewModel.eventState.value
            viewModel.updateResultEvent(state, false)
            // Actions are listed in a fixed order, so an update plus a rating delete gives [now,
            // rating].
            val list = mutableListOf<String>()
            if (updateFlow.value.value) list.add("now")
            if (deleteStatusFlow.value.value) list.add("status")
            if (deleteRatingFlow.value.value) list.add("rating")
            val dataSource = viewModel.userListDataSource
            // For an episode, the episode's movieId leads and the view model's movieId follows as
            // the third input; otherwise the third input is null.
            val inputs = arrayOf(episode?.movieId ?: movieId, list.toList(),
                episode?.let { movieId })
            dataSource.execute(inputs, viewModel::processEventLogResult)
        } else if (viewModel.isSaveEnabledFlow.value.value) {
            val state = viewModel.eventState.value
            viewModel.updateResultEvent(state, false)
            val dataSource = viewModel.seasonDataSource
            // Export targets are reduced to their apiName strings, with duplicates merged into a
            // set.
            val inputs = arrayOf(
                episode?.movieId ?: movieId, state.effectiveStatus?.toString(),
                state.effectiveStatus == Status.NOW, state.comment, state.rating,
                viewModel.seasonNumber, episode?.let { movieId },
                map.map { it.apiName }.toSet())
            dataSource.execute(inputs, viewModel::processEventLogResult)
        }
        // Sent even when no branch ran, using the current result state.
        fragment.sendResult(viewModel.resultState.value.value)
    }
}
