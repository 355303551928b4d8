/*
 * Sets the view's top margin to the top system inset so it sits below the status bar. The same
 * height is saved on App as statusBarHeight.
 */
package app.navigation

import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import com.cytavio.kinoriumapp.App
import com.cytavio.kinoriumapp.MainActivity

class MainWindowInsetsListener(private val activity: MainActivity) :
    View.OnApplyWindowInsetsListener {
  override fun onApplyWindowInsets(view: View, insets: WindowInsets): WindowInsets {
    (activity.appHolder.value as App).statusBarHeight = insets.systemWindowInsetTop

    // This cast throws ClassCastException if the parent does not give the view margin layout
    // params.
    val lp = view.layoutParams as ViewGroup.MarginLayoutParams

    lp.topMargin = insets.systemWindowInsetTop
    view.layoutParams = lp

    return insets
  }
}
