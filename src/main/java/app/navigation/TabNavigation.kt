package app.navigation

import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.NavigationUI
import app.auth4.UserManager
import app.display.Logger2
import app.extension.setSelectedTab
import app.model.accessoryTitleRes
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.preferences.Preferences
import org.koin.android.ext.android.get
import segment.FragmentSegment

/**
 * A tab tap: the tab is remembered as the selected one and its destination opened.
 */
suspend fun navigate(activity: MainActivity, tab: FragmentSegment, item: MenuItem, presenter: NavHostFragment) {
    activity.get<Preferences>().setSelectedTab(tab)
    activity.get<Logger2>().info("tabBar.setOnItemSelectedListener ${tab.name} clicked")
    NavigationUI.onNavDestinationSelected(item, presenter.navController)
}

/**
 * A tap on a tab that needs a signed-in user while none is: the tab's sign-in prompt is shown
 * instead, and it leads to the sign-in screen when accepted.
 */
suspend fun handleMenuItemClick(activity: MainActivity, presenter: NavHostFragment, tab: FragmentSegment) {
    val title = tab.accessoryTitleRes ?: return
    activity.get<UserManager>().showAuthDialogFor(activity, presenter.navController, title)
}
