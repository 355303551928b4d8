/*
 * Function0 callback: each invoke builds a FlagResetThenSelect from the captured state, action
 * callback and ListItem selection and passes it with the scope to f_2.c.
 */
package movielist;

import viewmodels.MovieListViewModel.ListItem;
import i1.w1_2;
import jn.Unit;
import yn.Function0;
import yn.Function1;
import yq.CoroutineScope;
import yq.f_2;

public final class ListActionLaunchThree implements Function0 {

    public final CoroutineScope scope;

    public final w1_2 state;

    public final Function1 onAction;

    public final ListItem listSelection;

    public ListActionLaunchThree(w1_2 state,
            ListItem selection, Function1 onAction, CoroutineScope scope) {
        this.scope = scope;
        this.state = state;
        this.onAction = onAction;
        this.listSelection = selection;
    }

    @Override
    public final Object invoke() {
        // Unlike the other launch callbacks, FlagResetThenSelect gets no trailing null argument.
        f_2.c(this.scope, null, null,
                new FlagResetThenSelect(this.state, this.onAction, this.listSelection), 3);
        return Unit.INSTANCE;
    }
}
