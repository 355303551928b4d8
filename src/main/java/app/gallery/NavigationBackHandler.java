/*
 * Draws the top bar's navigation button through i4_2.a. It uses the placeholder icon and a
 * ClearActionCallback that is kept in the composer between calls.
 */
package app.gallery;

import app.wrappers.i4_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NavigationBackHandler implements Function2 {
    public final f6.d0_2 callbacks;

    public NavigationBackHandler(f6.d0_2 galleryCallback) {
        this.callbacks = galleryCallback;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            f6.d0_2 navigator = this.callbacks;
            boolean navigatorChanged = composer.l(navigator);
            Object rememberedValue = composer.g();
            // A new ClearActionCallback is stored with composer.F only when composer.l(navigator)
            // returned true or the stored value is the i1.p_2.a_2.a marker; otherwise the stored
            // callback is reused.
            if (navigatorChanged || rememberedValue == i1.p_2.a_2.a) {
                rememberedValue = new ClearActionCallback(navigator);
                composer.F(rememberedValue);
            }
            i4_2.a((Function0) rememberedValue, null, false, PlaceholderLambdas.placeholderIcon, composer, 24576, 14);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
