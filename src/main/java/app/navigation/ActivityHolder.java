/*
 * Holds a fixed reference to the main activity for any code given this holder.
 */
package app.navigation;

import com.cytavio.kinoriumapp.MainActivity;

public final class ActivityHolder {
   public final MainActivity activity;

   public ActivityHolder(MainActivity activity) {
      this.activity = activity;
   }
}
