/*
 * Each time it is invoked, reads the current user from the state and returns their image Uri for
 * the stored image type.
 */
package app.editprofile;

import android.net.Uri;

import app.model.User;

import i1.w1_2;

public final class UserImageUriProvider implements yn.a_2 {
    public final int imageType;
    public final w1_2 userState;

    public UserImageUriProvider(int imageType, w1_2 userState) {
        this.imageType = imageType;
        this.userState = userState;
    }

    @Override
    public final Object c() {
        User currentUser = (User)this.userState.getValue();


        if (currentUser.image != null) {
            int imageType = this.imageType;


            Uri userImageUri = currentUser.image.userImageUri(imageType);

            if (userImageUri != null) {
                return userImageUri;
            }
        }

        // Reached when the user has no image, or when userImageUri returns null for this type.
        // Since both paths return a non-null Uri, callers never get null.
        return Uri.EMPTY;
    }
}
