package app.navigation;

import android.view.View;

/**
 * Ids are unique within the process but not stable between runs. Never persist or hard-code them.
 */
public final class ViewIds {
   public static final int firstViewId = View.generateViewId();
   public static final int secondViewId = View.generateViewId();
   public static final int thirdViewId = View.generateViewId();
   public static final int fourthViewId = View.generateViewId();
   public static final int fifthViewId = View.generateViewId();
   public static final int sixthViewId = View.generateViewId();
   public static final int seventhViewId = View.generateViewId();
}
