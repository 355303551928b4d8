/*
 * Opens the user screen for a chosen user, converting the User with toBaseUser for the navigation
 * action.
 */
package app.movie.fragment

import androidx.navigation.fragment.findNavController
import app.model.User
import app.navigation.ActionGlobalUserFragment
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment

class UserChangeHandler(private val fragment: MovieFragment) : (User) -> Unit {
    override fun invoke(user: User) {
        fragment.findNavController().navigate(ActionGlobalUserFragment(user.toBaseUser()))
    }
}
