/*
 * Parcelable values that supply a text for a Context and a resource id.
 */
package app.display;

import android.content.Context;
import android.os.Parcelable;

public interface Describable extends Parcelable {
    String description(Context context);
    int getDescriptionRes();
}
