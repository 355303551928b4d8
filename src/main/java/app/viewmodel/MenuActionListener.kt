/*
 * Forwards a menu click to onMenuAction in a coroutine on the main dispatcher inside
 * viewModelScope.
 */
package app.viewmodel

import android.content.Context
import android.view.MenuItem
import android.view.MenuItem.OnMenuItemClickListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class MenuActionListener(val viewModel: EpisodeCheckViewModel, val context: Context) : OnMenuItemClickListener {

    /**
     * Returns true before the launched coroutine runs, so the click counts as handled whatever
     * onMenuAction does.
     */
    override fun onMenuItemClick(item: MenuItem) = true.also {
        viewModel.viewModelScope.launch(Dispatchers.Main) {
            viewModel.onMenuAction(item, context)
        }
    }
}
