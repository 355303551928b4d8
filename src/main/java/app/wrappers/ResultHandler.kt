/*
 * One callback class with five behaviours picked by kind. Kind 0 writes a description and the
 * value 5 into the result. Kind 1 ignores its input and returns the target. Kind 2 opens the user
 * screen from a vote list for a non-null User. Kind 3 hands an event's field to a member of the
 * target. Any higher kind starts the movie list's user-directory load.
 */
package app.wrappers

import androidx.navigation.fragment.findNavController
import app.model.User
import app.navigation.ActionGlobalUserFragment
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import com.cytavio.kinoriumapp.presentation.view.fragments.movielist.MovieListFragment
import com.cytavio.kinoriumapp.presentation.view.fragments.votelist.VoteListFragment

/** Shared one-argument callback; [kind] selects how the result is handled. */
class ResultHandler1(val kind: Int, val target: Any?) : (Any?) -> Any {
    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                val description = target as String
                val semantics = result as e3.l0_2
                e3.i0_2.c(semantics, description)
                e3.i0_2.d(semantics, 5)
                return Unit
            }
            // The result is not read; the same target is returned on every call.
            1 -> return target as io.ktor.utils.io.j_2
            2 -> {
                val fragment = target as VoteListFragment
                val user = result as User?
                if (user != null) {
                    val navController = fragment.findNavController()
                    // The domain User is converted to the base form that the global user
                    // destination takes as its argument.
                    val baseUser = user.toBaseUser()
                    navController.navigate(ActionGlobalUserFragment(baseUser))
                }
                return Unit
            }
            3 -> {
                val field = target as q0.j2_2
                val event = result as m3.s_2
                field.r.b(event.a)
                return Unit
            }
            else -> {
                val fragment = target as MovieListFragment
                // The action receives the fragment and null; the call returns at once, without
                // waiting for the load.
                yq.f_2.c(
                    androidx.lifecycle.z_2.c(fragment.n()),
                    null,
                    null,
                    MovieListFragment.LoadUserDirectoryAction(fragment, null),
                    3
                )
                return Unit
            }
        }
    }
}
