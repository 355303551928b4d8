/*
 * Two callbacks chosen by kind: 0 sends an entity type through EntityNavigator along with values
 * taken from the trivia fragment, and any other kind responds to a completed effect job by
 * changing the runner's state while holding its lock.
 */
package app.trivia

import app.ui3.EntityNavigator
import br.t1_2
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.presentation.view.fragments.trivia.TriviaFragment
import i1.g3_2
import i1.i3_2
import yq.q1_2

internal class ActionLambda(
    val kind: Int,
    val target: Any,
) : Function1<Any?, Any?> {
    override fun invoke(
        p1: Any?,
    ): Any? = when (kind) {
        0 -> {
            val fragment = target as TriviaFragment
            val type = p1 as EntityType
            EntityNavigator.navigate(
                type,
                fragment.Q(),
                j6.c_2.a(fragment),
            )
            Unit
        }
        else -> {
            val runner = target as i3_2
            val e = p1 as Throwable
            // The cancellation carries a fixed message and the incoming Throwable as its cause.
            val cancellation = yq.g1_2.a("Recomposer effect job completed", e)
            // The job check and both state changes are made while holding runner.c, so code that
            // synchronizes on the same lock sees either branch as a whole.
            synchronized(runner.c) {
                val job: q1_2? = runner.d
                // With a job, the state goes to ShuttingDown, the job gets the cancellation, r is
                // cleared and a g3_2 carrying the cause is registered through E; without one, the
                // cancellation is stored in e and the state goes directly to ShutDown.
                if (job != null) {
                    val state: t1_2 = runner.u
                    val newState = i3_2.d_2.ShuttingDown
                    state.m(null, newState)
                    job.k(cancellation)
                    runner.r = null
                    job.E(g3_2(0, runner, e))
                } else {
                    runner.e = cancellation
                    val state: t1_2 = runner.u
                    val newState = i3_2.d_2.ShutDown
                    state.m(null, newState)
                    val result = Unit
                }
            }
            Unit
        }
    }
}
