/*
 * Renders one badge item as a composable body: when invoked with a Composer, it calls
 * BadgeViewKt.BadgeItem with the stored badge and callback and passes
 * ComposeUtils.updateChangedFlags(1) as the item's change flags.
 */
package app.badge;

import com.cytavio.kinoriumapp.domain.entities.Badge;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

public final class BadgeSection implements Function2 {
    public final Badge badge;
    public final Function1 callback;

    public BadgeSection(Badge badge, Function1 callback, int flags) {
        this.badge = badge;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        ((Integer) arg1).intValue();
        BadgeViewKt.BadgeItem(this.badge, this.callback, composer, ComposeUtils.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
