/*
 * Forwards a menu click to onMenuOption in a coroutine on the main dispatcher inside
 * viewModelScope.
 */
package app.viewmodel

import android.content.Context
import android.view.MenuItem
import android.view.MenuItem.OnMenuItemClickListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MenuOptionListener(val viewModel: EpisodeCheckViewModel, val context: Context) : OnMenuItemClickListener {

    /**
     * Returns true before the launched coroutine runs, so the click counts as handled whatever
     * onMenuOption does.
     */
    override fun onMenuItemClick(item: MenuItem) = true.also {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.onMenuOption(item, context)
        }
    }
}
