/*
 * Like CurrentUserUseCase, wraps the PreferencesKt lazy value in an rl.e0_2, but returns its a
 * result for ParcelableBridge alone.
 */
package app.extension;

import app.parcel.ParcelableBridge;

public final class UserClassResolver implements yn.a_2 {
    @Override
    public final Object c() {
        rl.e0_2.a_2 value = (rl.e0_2.a_2) PreferencesKt.lazyTypeAdapter.getValue();
        value.getClass();
        return new rl.e0_2(value).a(ParcelableBridge.class);
    }
}
