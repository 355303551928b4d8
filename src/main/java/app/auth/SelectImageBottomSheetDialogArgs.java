/*
 * Typed arguments for the image-selection bottom sheet, holding whether an image already exists.
 * fromBundle rebuilds them from the Bundle written by RegistrationToSelectImageAction, and
 * equality and hashing depend only on that one flag.
 */
package app.auth;

import android.os.Bundle;

import app.fragments.compose.BundleUtils;
import androidx.navigation.NavArgs;

public final class SelectImageBottomSheetDialogArgs implements NavArgs {
    public final boolean imageExists;

    public SelectImageBottomSheetDialogArgs(boolean imageExists) {
        super();
        this.imageExists = imageExists;
    }

    public static final SelectImageBottomSheetDialogArgs fromBundle(Bundle bundle) {
        // When BundleUtils.containsKeyFor reports the key absent, this throws
        // IllegalArgumentException instead of falling back to false.
        if(!BundleUtils.containsKeyFor(bundle, "bundle", SelectImageBottomSheetDialogArgs.class, "imageExists")) {
            throw new IllegalArgumentException("Required argument \"imageExists\" is missing and does not have an android:defaultValue");
        }
        // With the key confirmed present, getBoolean returns the stored value and not its false
        // default.
        boolean imageExists = bundle.getBoolean("imageExists");
        return new SelectImageBottomSheetDialogArgs(imageExists);
    }

    @Override
    public final String toString() {
        return "SelectImageBottomSheetDialogArgs(imageExists=" + this.imageExists + ')';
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
        if(!(other instanceof SelectImageBottomSheetDialogArgs)) {
            return false;
        }
        return this.imageExists == ((SelectImageBottomSheetDialogArgs)other).imageExists;
    }
}
