/*
 * Function0 callback: each invoke builds a new SetFalseAfterDelayCoroutine from the captured state
 * and content, hands it to f_2.c together with the scope, and returns Unit.
 */
package movielist;

import i1.w1_2;
import jn.Unit;
import yn.Function0;
import yn.Function2;
import yq.CoroutineScope;
import yq.f_2;

public final class ListActionLaunchEight implements Function0 {

    public final CoroutineScope scope;
    public final w1_2 state;
    public final Function2 content;

    public ListActionLaunchEight(CoroutineScope scope, w1_2 state, Function2 content) {
        this.scope = scope;
        this.state = state;
        this.content = content;
    }

    @Override
    public Object invoke() {
        // A fresh coroutine object is built on every call, so repeated invokes never share one.
        f_2.c(scope, null, null,
                new SetFalseAfterDelayCoroutine(state, null, content), 3);
        return Unit.INSTANCE;
    }
}
