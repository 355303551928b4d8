package app.navigation;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Both static fields outlive any single call, and a later request overwrites the stored listener.
 */
public final class LocationProvider {
   public static ActivityResultLauncher<String> locationClient;
   public static Function1<? super Location, Unit> locationListener;
   public static final LocationProvider INSTANCE = new LocationProvider();

   public final void requestLocation(Context context, Function1<? super Location, Unit> listener) {
      // Any value other than 0 means coarse location has not been granted.
      if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
         // remember the listener and ask for the permission first
         locationListener = listener;
         ActivityResultLauncher<String> launcher = locationClient;
         // With no launcher set, the listener is stored but no request is made.
         if (launcher != null) {
            launcher.launch("android.permission.ACCESS_COARSE_LOCATION");
         }

      } else {
         // Play Services' fused location client (com.google.android.gms:play-services-location) is
         // not served to this build: the platform's last known network location takes its place.
         // The listener gets the location, or null when there is none or the request fails.
         LocationManager manager = context.getSystemService(LocationManager.class);
         Location location;
         try {
            location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
         } catch (IllegalArgumentException | SecurityException e) {
            location = null;
         }
         listener.invoke(location);
      }
   }
}
