/*
 * Turns tab selection into navigation. The mapped segment's navigate call runs in a coroutine tied
 * to the activity lifecycle, so it is cancelled if the activity is destroyed.
 */
package app.navigation

import android.view.MenuItem
import androidx.lifecycle.lifecycleScope
import app.model.fromMenuItem
import segment.FragmentSegment
import com.cytavio.kinoriumapp.MainActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.navigation.NavigationBarView
import kotlinx.coroutines.launch

// Тут мы обрабатываем нажатия на табы
class MainNavigationItemListener(
    private val activity: MainActivity,
    private val presenter: NavHostFragment
) : NavigationBarView.OnItemSelectedListener {
  override fun onNavigationItemSelected(item: MenuItem): Boolean {
    FragmentSegment.fromMenuItem(item)?.let { // мапим MenuItem в FragmentSegment
      activity.lifecycleScope.launch {
        navigate(activity, it, item, presenter)
      }
    }

    // Returned even for unmapped items, so the bar still shows them as selected.
    return true
  }
}
