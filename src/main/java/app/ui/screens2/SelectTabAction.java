/*
 * A tab click action. invoke launches a SoundtrackTabScrollEffect for the shared SelectionState
 * and this tab's index in the given CoroutineScope, then writes the same index into the target
 * MutableState.
 */
package app.ui.screens2;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.MutableState;

import tabs.SelectionState;

public final class SelectTabAction implements Function0 {
    public final CoroutineScope scope;
    public final MutableState target;
    public final SelectionState selection;
    public final int index;

    public SelectTabAction(CoroutineScope scope, int index, SelectionState selection, MutableState cb) {
        this.scope = scope;
        this.index = index;
        this.selection = selection;
        this.target = cb;
    }

    @Override
    public final Object invoke() {
        // launch returns without waiting for the effect, so target is set to the index before the
        // effect has finished.
        CoroutineLauncher.launch(this.scope, null, null, new SoundtrackTabScrollEffect(this.selection, this.index, null), 3);
        this.target.setValue(this.index);
        return Unit.INSTANCE;
    }
}
