package app.ui3

import android.os.Parcelable
import app.core.RepoResultUseCase
import app.core.UiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharedFlow

/**
 * A paged request of one list: createAction starts the request of the next part, which begins at
 * count (the items loaded so far); state carries the states the repository reports for each
 * request (loading, success, error).
 */
abstract class CountingSubscriptionAction<Api, Entity, Model : Parcelable>(
    val repository: RepoResultUseCase<Api, Entity, Model>
) {
    val state: SharedFlow<UiState> get() = repository.limiter

    var count = 0

    abstract fun createAction(): Job
}
