/*
 * Listener for the navigation bar's item selection. It keeps the main activity and the main
 * presenter it was built with as fixed references.
 */
package app.navigation;

import com.cytavio.kinoriumapp.MainActivity;

import navbar.NavBar;
import presenter.MainPresenter;

public final class MainActivityCallback implements NavBar.ItemSelectedListener {
   public final MainActivity mainActivity;
   public final MainPresenter component;

   public MainActivityCallback(MainActivity mainActivity, MainPresenter component) {
      this.mainActivity = mainActivity;
      this.component = component;
   }
}
