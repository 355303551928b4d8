package app.movie.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class PremiereRowContent(
    private val state: ArrayList<*>,
    private val action: Function1<*, *>
) : (LazyListScope) -> Unit {

    /**
     * state.size is read on each invocation, so a list changed after construction changes the row
     * count.
     */
    override fun invoke(scope: LazyListScope) {
        // One item per premiere, rendered through a keyed composable lambda
        scope.items(
            state.size,
            null,
            ListGetLambda(0, state),
            q1.h_2(802480018, true, StatusEventList(state, action))
        )
    }
}
