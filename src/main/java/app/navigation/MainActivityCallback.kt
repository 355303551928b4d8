package app.navigation

import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import app.model.fromMenuItem
import app.model.menuId
import com.cytavio.kinoriumapp.MainActivity
import com.google.android.material.navigation.NavigationBarView
import segment.FragmentSegment

/**
 * A tap on the tab already selected goes back to that tab's root destination.
 */
class MainActivityCallback(
    private val mainActivity: MainActivity,
    private val component: NavHostFragment,
) : NavigationBarView.OnItemReselectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {
        val tab = FragmentSegment.fromMenuItem(item) ?: return
        // Each tab's menu id is its root destination's id; popping to it keeps the root and
        // drops what was opened above it.
        component.navController.popBackStack(tab.menuId, false)
    }
}
