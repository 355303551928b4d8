package app.person;

import android.net.Uri;
import android.os.Parcelable;

/**
 * Extends Parcelable, so implementers must also provide writeToParcel, describeContents and a
 * CREATOR.
 */
public interface Linkable extends Parcelable {
    public abstract int getPosition();

    public abstract Uri getUri();

    public abstract float getProgress();

    public abstract Uri getExternalUri();
}
