package app.testing

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import app.navigation.ViewIds
import com.cytavio.kinoriumapp.MainActivity
import com.cytavio.kinoriumapp.R
import org.junit.Assert.assertEquals

/** Opens the settings page from the toolbar's cog, as a user does, and returns the page's view. */
fun openSettingsPage(activity: MainActivity): View {
    idle()
    // What the destination listener records before the menu is rebuilt (as in MainActivityJobsTest).
    activity.currentDestinationId = R.id.moviesSegmentedTab
    activity.invalidateOptionsMenu()
    idle()
    val menu = activity.findViewById<Toolbar>(ViewIds.toolbar).menu
    val cog = (0 until menu.size()).map { menu.getItem(it) }.single { it.title.toString() == "Settings" }
    // The menu's items all have no id, so the cog is run as an item.
    (menu as MenuBuilder).performItemAction(cog, 0)
    idle()
    assertEquals(R.id.settingsFragment, activity.findNavController(ViewIds.navHostContainer).currentDestination?.id)
    return activity.supportFragmentManager.findFragmentById(ViewIds.navHostContainer)!!
        .childFragmentManager.fragments.single().requireView()
}
