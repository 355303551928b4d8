/*
 * Keeps the AuthActivity action bar title in step with navigation by setting it to each new
 * destination's label; nothing happens when the activity has no support action bar.
 */
package app.auth

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.AuthActivity

class AuthNavigationListener(
    private val activity: AuthActivity
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        activity.supportActionBar?.setTitle(destination.label)
    }
}
