/*
 * Navigation directions from the registration screen to the image-selection bottom sheet, carrying
 * one boolean, imageExists. getActionId names the navigation action, and getArguments packs the
 * flag into a new Bundle under the key that SelectImageBottomSheetDialogArgs.fromBundle reads
 * back.
 */
package app.auth;

import android.os.Bundle;

import com.cytavio.kinoriumapp.R;

import androidx.navigation.NavDirections;

public final class RegistrationToSelectImageAction implements NavDirections {
    public final boolean imageExists;

    public RegistrationToSelectImageAction(boolean imageExists) {
        super();
        this.imageExists = imageExists;
    }

    @Override
    public final int getActionId() {
        return R.id.action_registrationFragment_to_selectImageBottomSheetDialog;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The key must stay "imageExists", because the receiving args class throws when the bundle
        // lacks it.
        bundle.putBoolean("imageExists", this.imageExists);
        return bundle;
    }

    @Override
    public final String toString() {
        return "ActionRegistrationFragmentToSelectImageBottomSheetDialog(imageExists=" + this.imageExists + ')';
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.imageExists);
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof RegistrationToSelectImageAction)) {
            return false;
        }
        // Two instances are equal exactly when their flags match, which agrees with hashCode.
        return this.imageExists == ((RegistrationToSelectImageAction)other).imageExists;
    }
}
