/*
 * A no-argument action that passes its stored badge to the stored one-argument callback, so a slot
 * that takes no arguments can still report which badge it belongs to.
 */
package app.badge;

import com.cytavio.kinoriumapp.domain.entities.Badge;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BadgeToggleAction implements Function0 {
    public final Badge badge;
    public final Function1 callback;

    public BadgeToggleAction(Function1 cb, Badge badge) {
        this.callback = cb;
        this.badge = badge;
    }

    @Override
    public final Object invoke() {
        this.callback.invoke(this.badge);
        return Unit.INSTANCE;
    }
}
