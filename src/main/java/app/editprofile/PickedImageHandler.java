/*
 * Receives a Boolean result and starts the cropper on the stored image Uri through the launcher.
 * This happens only when the result is true; false does nothing.
 */
package app.editprofile;

import android.net.Uri;

public final class PickedImageHandler implements yn.l_2 {
    public final e.m_2 permissionLauncher;
    public final Uri imageUri;

    public PickedImageHandler(e.m_2 launcher, Uri uri) {
        this.permissionLauncher = launcher;
        this.imageUri = uri;
    }

    @Override
    public final Object m(Object p1) {
        if (((Boolean)p1).booleanValue()) {

            EditProfileScreenKt.launchCropper(this.permissionLauncher, this.imageUri);

        }

        return jn.b0_2.a;
    }
}
