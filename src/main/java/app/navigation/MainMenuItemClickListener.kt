/*
 * Handles a click on a main menu item. If the UserManager obtained through Koin reports no
 * logged-in user, the handling for the bound FragmentSegment is launched on the main thread and
 * the click is consumed. Otherwise the method returns false and leaves the click to default
 * handling.
 */
package app.navigation

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import segment.FragmentSegment
import com.cytavio.kinoriumapp.MainActivity
import androidx.navigation.fragment.NavHostFragment
import app.auth4.UserManager
import org.koin.android.ext.android.get
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Пока bottomNavigationItemEnable выставлен, клик по пункту меню не обрабатывается;
 * иначе обработка таба menuItemType запускается на главном потоке
 */
class MainMenuItemClickListener(
    private val activity: MainActivity,
    private val presenter: NavHostFragment,
    private val menuItemType: FragmentSegment,
) : MenuItem.OnMenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem): Boolean {
    if (!activity.get<UserManager>().isLoggedIn()) {
      activity.lifecycleScope.launch(Dispatchers.Main) {
        handleMenuItemClick(activity, presenter, menuItemType)
      }

      return true
    }

    return false
  }
}
