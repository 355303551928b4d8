/*
 * Holds two callable classes: one draws the shared empty state, and the other is a Koin definition
 * that builds CheckEpisodesArgsCall.
 */
package app.collections

import androidx.compose.runtime.Composable
import app.api.RemoteDataSource
import app.episodes.check.CheckEpisodesArgsCall
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SwitchLambda {
    class ShowEmptyState {
        @Composable
        operator fun invoke() {
            app.states.ShowEmptyState()
        }
    }

    class EventQueue : (Scope, ParametersHolder) -> CheckEpisodesArgsCall {
        override fun invoke(p1: Scope, p2: ParametersHolder): CheckEpisodesArgsCall {
            // RemoteDataSource is resolved from the given Koin scope with no qualifier.
            return CheckEpisodesArgsCall(
                p1.get(
                    RemoteDataSource::class, null
                )
            )
        }
    }
}
