/*
 * Interface that adds nothing to Android's Parcelable beyond its own type.
 */
package app.parcel;

import android.os.Parcelable;

public interface ParcelableBridge extends Parcelable {
}
