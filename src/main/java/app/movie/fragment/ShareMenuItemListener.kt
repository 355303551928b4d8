/*
 * Shares the movie as plain text through the system chooser, putting its link in the text extra
 * and its title in the title extra. With no movie, both extras are null.
 */
package app.movie.fragment

import android.content.Intent
import android.view.MenuItem
import com.cytavio.kinoriumapp.presentation.view.fragments.movie.MovieFragment

/**
 * Поделиться кнопка
 */
class ShareMenuItemListener(private val fragment: MovieFragment) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, fragment.movie?.cytavioLink?.toString())
            putExtra(Intent.EXTRA_TITLE, fragment.movie?.title)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, null)
        fragment.startActivity(shareIntent)
        return true
    }
}
