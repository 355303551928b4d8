/*
 * Function0 callback: each invoke passes a new FlagResetDelayed, built from the captured state and
 * onDone callback, to f_2.c together with the captured scope.
 */
package movielist;

import i1.w1_2;
import jn.Unit;
import yn.Function0;
import yq.CoroutineScope;
import yq.f_2;

public final class ListActionLaunchTwo implements Function0 {

    public final CoroutineScope scope;

    public final w1_2 state;

    public final Function0 onDone;

    public ListActionLaunchTwo(w1_2 state, Function0 onDone,
            CoroutineScope scope) {
        this.scope = scope;
        this.state = state;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        f_2.c(this.scope, null, null,
                new FlagResetDelayed(this.state, this.onDone, null), 3);
        return Unit.INSTANCE;
    }
}
