/*
 * Gets the device's last known location for a callback, asking for the coarse-location permission
 * first when it is not yet granted. Two static fields link the two paths. Other code must set the
 * permission launcher in locationClient, and the pending listener is kept in locationListener so
 * the permission result can reach it later. When permission is granted, the fused provider's
 * last-location request reports success and failure to the listener on the main thread.
 */
package app.navigation;

import android.content.Context;
import android.location.Location;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import callbacks.LocationResultListener;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import handlers.LocationErrorListener;
import java.util.concurrent.Executor;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LocationProvider {
   public static ActivityResultLauncher<String> locationClient;
   public static Function1<? super Location, Unit> locationListener;
   public static final LocationProvider INSTANCE = new LocationProvider();

   public final void requestLocation(Context context, Function1<? super Location, Unit> listener) {
      // Any result other than 0, which is PERMISSION_GRANTED, counts as not granted.
      if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
         // remember the listener and ask for the permission first
         locationListener = listener;
         ActivityResultLauncher<String> launcher = locationClient;
         // If no launcher has been registered yet, the request is dropped and the listener is not
         // called from here.
         if (launcher != null) {
            launcher.launch("android.permission.ACCESS_COARSE_LOCATION");
         }

      } else {
         FusedLocationProviderClient client = LocationServices.getFusedLocationProviderClient(context);
         Task<Location> task = client.getLastLocation();
         LocationResultListener resultListener = new LocationResultListener(listener);
         // Both callbacks are delivered on the main thread.
         Executor executor = TaskExecutors.MAIN_THREAD;
         task.addOnSuccessListener(executor, resultListener);
         // Success and failure are attached to two separate getLastLocation tasks, so each
         // callback watches its own request.
         Task<Location> secondTask = client.getLastLocation();
         LocationErrorListener errorListener = new LocationErrorListener(listener);
         secondTask.addOnFailureListener(executor, errorListener);
      }
   }
}
