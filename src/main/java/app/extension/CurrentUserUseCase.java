/*
 * Wraps the PreferencesKt lazy value in an rl.e0_2, throwing at getClass if that value is null,
 * and returns its b result for the type rl.i0_2.d builds from List and ParcelableBridge.
 */
package app.extension;

import app.parcel.ParcelableBridge;

import java.util.List;

public final class CurrentUserUseCase implements yn.a_2 {
    @Override
    public final Object c() {
        rl.e0_2.a_2 value = (rl.e0_2.a_2) PreferencesKt.lazyTypeAdapter.getValue();
        value.getClass();
        return new rl.e0_2(value).b(rl.i0_2.d(List.class, ParcelableBridge.class));
    }
}
