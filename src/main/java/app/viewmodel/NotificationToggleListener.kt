/*
 * Turns episode notifications for the view model's movie on or off when the menu item is clicked.
 * The icon is swapped at once, and the use case gets the movie id and the opposite of the current
 * state, with a handler that is given the old state.
 */
package app.viewmodel

import android.content.Context
import android.content.res.ColorStateList
import android.view.MenuItem
import android.view.MenuItem.OnMenuItemClickListener
import com.cytavio.kinoriumapp.R
import app.compose3.getColor

internal class NotificationToggleListener(val viewModel: EpisodeCheckViewModel, val context: Context) : OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        viewModel.run {
            val state = notificationsEnabled.value

            // toggles the icon and its tint
            item.setIcon(if (state) R.drawable.episode_notifications_disabled else R.drawable.episode_notifications_enabled)
            // Only the disabled icon gets the white50 tint; passing null clears any tint from the
            // enabled icon.
            item.icon?.setTintList(if (state) getColor(R.color.white50, context).let(ColorStateList::valueOf) else null)

            // toggles episode notifications
            notificationsUseCase.execute(arrayOf<Any>(movieId, !state), FavoriteToggleHandler(this, state))
        }

        return true
    }
}
