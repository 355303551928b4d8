package app.movie.fragment

import android.view.MenuItem
import app.directions.ActionFactory
import com.cytavio.domain.entities.EntityType
import com.cytavio.kinoriumapp.domain.entities.toBaseUser
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment

/**
 * Обработчик нажатия на пункт меню добавить к списку.
 */
internal class AddToListMenuItemListener(private val fragment: MovieFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val navController = j6.c_2.a(fragment)
        val user = fragment.settings.userState().value.toBaseUser()
        // The movie comes from the navigation arguments, unlike the share action, which reads
        // fragment.movie.
        val movie = fragment.navArgs.movieInfo.toMovie()
        val action = ActionFactory.addToListAction(
            user,
            EntityType.Movie(movie.id, movie.title)
        )
        navController.e(action)
        return true
    }
}
