package app.movie.fragment

import android.view.MenuItem
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment

/**
 * Обработчик нажатия на пункт меню добавить к списку.
 */
internal class AddToListMenuItemListener(private val fragment: MovieFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The page's own sheet holds the user's lists for the movie (MovieFragment.renderSheetContent,
        // whose view model the item's icon follows); it loads them as it shows.
        fragment.sheetVisible.value = true
        return true
    }
}
