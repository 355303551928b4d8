/*
 * Function0 callback with the same shape as ListActionLaunchEight. The only difference is that
 * each invoke passes a new SetFalseAfterDelayCoroutineAlt, built from state and content, to f_2.c
 * with the scope.
 */
package movielist;

import i1.w1_2;
import jn.Unit;
import yn.Function0;
import yn.Function2;
import yq.CoroutineScope;
import yq.f_2;

public final class ListActionLaunchNine implements Function0 {

    public final CoroutineScope scope;

    public final w1_2 state;

    public final Function2 content;

    public ListActionLaunchNine(CoroutineScope coroutineScope, w1_2 state,
            Function2 content) {
        this.scope = coroutineScope;
        this.state = state;
        this.content = content;
    }

    @Override
    public Object invoke() {
        f_2.c(this.scope, null, null,
                new SetFalseAfterDelayCoroutineAlt(this.state, null, this.content), 3);
        return Unit.INSTANCE;
    }
}
