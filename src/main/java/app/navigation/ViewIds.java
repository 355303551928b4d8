/*
 * View ids for the main screen's views, generated at runtime once when the class loads. Each name
 * gets a distinct id that does not clash with resource-generated ids.
 */
package app.navigation;

import android.view.View;

public final class ViewIds {
   public static final int root = View.generateViewId();
   public static final int motionLayout = View.generateViewId();
   public static final int navHostContainer = View.generateViewId();
   public static final int appBar = View.generateViewId();
   public static final int toolbar = View.generateViewId();
   public static final int bottomNavigation = View.generateViewId();
   public static final int searchView = View.generateViewId();
}
