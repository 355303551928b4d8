package app.navigation;

import android.content.Context;
import android.location.Location;

import apicalls.ApiCall;
import apicalls.BuiltApiCall;
import callbacks.LocationResultListener;
import checks.Permissions;
import core.Unit;
import functions.Callback;
import fused.FusedLocationClient;
import handlers.LocationErrorListener;
import location.LocationApi;
import permissions.PermissionLauncher;
import remote.LocationRemoteCall;
import tasks.MainExecutor;
import tasks.PendingTask;
import tasks.TaskExecutors;

/**
 * Both static fields outlive any single call, and a later request overwrites the stored listener.
 */
public final class LocationProvider {
   public static PermissionLauncher locationClient;
   public static Callback<? super Location, Unit> locationListener;
   public static final LocationProvider INSTANCE = new LocationProvider();

   public final void requestLocation(Context context, Callback<? super Location, Unit> listener) {
      // Any value other than 0 means coarse location has not been granted.
      if (Permissions.checkSelf(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
         // remember the listener and ask for the permission first
         locationListener = listener;
         PermissionLauncher launcher = locationClient;
         // With no launcher set, the listener is stored but no request is made.
         if (launcher != null) {
            launcher.launch("android.permission.ACCESS_COARSE_LOCATION");
         }

      } else {
         // Success reaches the listener from the first task and failure from the second. Both are
         // delivered on the main thread.
         int apiId = LocationApi.API_ID;
         com.google.android.gms.common.api.b_2 client = new FusedLocationClient(context, FusedLocationClient.API,
               com.google.android.gms.common.api.a_2.c_2.a, com.google.android.gms.common.api.b_2.a_2.b);
         ApiCall.Builder builder = new ApiCall.Builder<>();
         builder.autoResolve = true;
         LocationRemoteCall remoteCall = (LocationRemoteCall) (builder.call = LocationRemoteCall.INSTANCE);
         builder.methodKey = 2414;
         PendingTask task = client.b(0, new BuiltApiCall(builder, builder.features, true, 2414));
         LocationResultListener resultListener = new LocationResultListener(listener);
         MainExecutor executor = TaskExecutors.MAIN_THREAD;
         task.addOnSuccessListener(executor, resultListener);
         // A second call built with the same settings and method key as the first.
         ApiCall.Builder secondBuilder = new ApiCall.Builder<>();
         secondBuilder.autoResolve = true;
         secondBuilder.call = remoteCall;
         secondBuilder.methodKey = 2414;
         PendingTask secondTask = client.b(0, new BuiltApiCall(secondBuilder, secondBuilder.features, true, 2414));
         LocationErrorListener errorListener = new LocationErrorListener(listener);
         secondTask.addOnFailureListener(executor, errorListener);
      }
   }
}
