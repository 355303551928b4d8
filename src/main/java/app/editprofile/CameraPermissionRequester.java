/*
 * When invoked, passes the scope and a new ShowSheetAltTask for the content loader to yq.f_2.c.
 * Only after that does it hand the camera permission string to the launcher, so the task hand-off
 * always comes first.
 */
package app.editprofile;

import app.wrappers.g6_2;

import yq.h0_2;

public final class CameraPermissionRequester implements yn.a_2 {
    public final h0_2 scope;
    public final e.m_2 permissionLauncher;
    public final g6_2 contentLoader;

    public CameraPermissionRequester(h0_2 coroutineScope, e.m_2 launcher, g6_2 contentLoader) {
        this.scope = coroutineScope;
        this.permissionLauncher = launcher;
        this.contentLoader = contentLoader;
    }

    @Override
    public final Object c() {
        yq.f_2.c(this.scope, null, null, new ShowSheetAltTask(this.contentLoader, null), 3);
        this.permissionLauncher.a("android.permission.CAMERA");
        return jn.b0_2.a;
    }
}
