/*
 * Supplies on demand either a user-directory state flow or a value built by a holder's factory,
 * picking the branch by kind and casting input to match.
 */
package app.viewmodel;

import collections.EmptyList;
import flow.MutableStateFlow;
import flow.StateFlowKt;
import functions.Function0;
import users.UserDirectoryList;
import values.ValueFactory;
import values.ValueHolder;

public final class FlowStateSupplier implements Function0 {
    public final int kind;
    public final Object input;

    public FlowStateSupplier(int i, Object obj) {
        this.kind = i;
        this.input = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UserDirectoryViewModel userDirectoryViewModel = (UserDirectoryViewModel) this.input;
                MutableStateFlow mutableStateFlow = StateFlowKt.MutableStateFlow(new UserDirectoryList(EmptyList.INSTANCE, false, 0));
                // invalidate runs on the view model before the new flow, seeded with an empty
                // list, false and 0, is returned.
                userDirectoryViewModel.invalidate();
                return mutableStateFlow;
            default:
                ValueHolder valueHolder = (ValueHolder) this.input;
                ValueFactory valueFactory = valueHolder.factory;
                Object obj = valueHolder.value;
                // The factory is only called for an initialized value; a null one raises
                // IllegalArgumentException.
                if (obj != null) {
                    return valueFactory.create(valueHolder, obj);
                }
                throw new IllegalArgumentException("Value should be initialized");
        }
    }
}
