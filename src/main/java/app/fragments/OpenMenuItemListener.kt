/*
 * Opens the user menu from a menu-item tap by launching a coroutine on the fragment's view
 * lifecycle.
 */
package app.fragments

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OpenMenuItemListener(
    private val fragment: UserFragment
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // The coroutine runs on Main in the view lifecycle scope, so it is cancelled when the
        // fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            fragment.openUserMenu()
        }
        // Returning true marks the tap as handled.
        return true
    }
}
