/*
 * Action that, on each invoke, launches a SelectBoxResetDelay coroutine for the visible state in
 * the captured scope with default launch settings, and returns at once without waiting for it.
 */
package app.person;

import core.Unit;
import coroutines.BuildersKt;
import coroutines.CoroutineScope;
import functions.Function0;
import runtime.MutableState;

public final class PersonPhotoRefreshAction implements Function0 {

    public final CoroutineScope scope;
    public final MutableState visible;

    public PersonPhotoRefreshAction(CoroutineScope scope, MutableState visible) {
        this.scope = scope;
        this.visible = visible;
    }

    @Override
    public final Object invoke() {
        SelectBoxResetDelay job = new SelectBoxResetDelay(this.visible, null);
        BuildersKt.launch$default(this.scope, null, null, job, 3);
        return Unit.INSTANCE;
    }
}
