/*
 * Menu click handler that opens the settings screen through the navigation controller found under
 * ViewIds.navHostContainer.
 */
package app.navigation

import android.view.MenuItem
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.Navigation

class SettingsMenuClickListener(val activity: MainActivity) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Clears the activity's intent before navigating, so later reads of activity.intent see
        // null.
        activity.intent = null
        // Open the settings screen through the main navigation host
        Navigation.findNavController(activity, ViewIds.navHostContainer).navigate(ActionOnlyNavDirections(R.id.action_global_settingsFragment))
        // Returning true marks the click as consumed.
        return true
    }

}
