/*
 * When invoked, passes a ShowSheetTask for the content loader with the scope to yq.f_2.c. It then
 * hands the launcher a permission array chosen by SDK level.
 */
package app.editprofile;

import android.os.Build;

import app.wrappers.g6_2;

import yq.h0_2;

public final class StoragePermissionRequester implements yn.a_2 {
    public final h0_2 scope;
    public final e.m_2 permissionLauncher;
    public final g6_2 contentLoader;

    public StoragePermissionRequester(h0_2 coroutineScope, e.m_2 launcher, g6_2 contentLoader) {
        this.scope = coroutineScope;
        this.permissionLauncher = launcher;
        this.contentLoader = contentLoader;
    }

    @Override
    public final Object c() {
        int sdkInt = Build.VERSION.SDK_INT;
        yq.f_2.c(this.scope, null, null, new ShowSheetTask(this.contentLoader, null), 3);
        String[] array;
        // No storage permission is requested on API 33 and above
        if (sdkInt < 33) {
            array = new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
        }
        else {
            // From API 33 up the launcher is still called, but with an empty array. For example,
            // SDK 34 gives length 0, while SDK 30 gives the single READ_EXTERNAL_STORAGE entry.
            array = new String[0];
        }
        this.permissionLauncher.a(array);
        return jn.b0_2.a;
    }
}
