/*
 * Opens the add-to-list dialog from the movie screen's menu. On a click it takes the current user
 * from the settings state and the movie from the screen's navigation arguments. It then navigates
 * to the user directory list dialog with that user and the movie's id and title, and reports the
 * click as handled.
 */
package app.movie.fragment

import android.view.MenuItem
import androidx.navigation.fragment.findNavController
import app.navigation.ActionGlobalUserDirectoryListDialogFragment
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment

/**
 * Обработчик нажатия на пункт меню добавить к списку.
 */
internal class AddToListMenuItemListener(private val fragment: MovieFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val navController = fragment.findNavController()
        val user = fragment.settings.userState.value.toBaseUser()
        val movie = fragment.navArgs.movie.toMovie()
        val action = ActionGlobalUserDirectoryListDialogFragment(
            user,
            null,
            EntityType.MovieEntity(movie.id, movie.title)
        )
        navController.navigate(action)
        return true
    }
}
