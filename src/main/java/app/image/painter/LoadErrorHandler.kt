package app.image.painter

import kotlinx.coroutines.flow.FlowCollector

class LoadErrorHandler(private val request: Any) {

    suspend fun invoke(collector: FlowCollector<ImageLoadState>, error: Throwable) {
        // Programming errors are rethrown; any other failure becomes an error state.
        if (error is Error) throw error
        if (error is IllegalStateException) throw error
        if (error is IllegalArgumentException) throw error

        // A failure is reported with a null result, so collectors get only the throwable and this
        // request.
        collector.emit(
            ImageLoadState.Error(
                request = request,
                result = null,
                throwable = error,
            ),
        )
    }

}
