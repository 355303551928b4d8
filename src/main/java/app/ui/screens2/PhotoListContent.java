/*
 * Composable content for a tab row. For each SoundtrackSource in the list it emits a Tab, selects
 * the one whose index equals the SelectionState's selectedIndex, and gives each tab a remembered
 * SelectTabAction and a SoundtrackSourceText label. Each click action is cached in the composition
 * and rebuilt only when the scope instance, the selection state, the index or the target
 * MutableState changes. The selection and callbacks state objects are shared between this row and
 * the actions it creates.
 */
package app.ui.screens2;

import app.model.SoundtrackSource;

import app.wrappers.TabComponents;

import composable.ComposableLambdas;

import coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.Composer;
import runtime.MutableState;

import tabs.SelectionState;

import java.util.ArrayList;

public final class PhotoListContent implements Function2 {
    public final ArrayList items;
    public final SelectionState selection;
    public final MutableState callbacks;
    public final CoroutineScope scope;

    public PhotoListContent(ArrayList arrayList, SelectionState selectionState, CoroutineScope coroutineScope, MutableState mutableState) {
        this.items = arrayList;
        this.selection = selectionState;
        this.scope = coroutineScope;
        this.callbacks = mutableState;
    }

    @Override
    public final Object invoke(Object arg0, Object arg1) {
        Composer composer = (Composer) arg0;
        int intValue = ((Integer) arg1).intValue();
        // The low two bits of the change mask decide whether the body must run. For example, mask
        // 2 gives (2 & 3) == 2, which passes false as the second argument; when the Composer
        // agrees to skip, the whole row is bypassed through skipToGroupEnd.
        if (composer.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
            Iterable iterable = this.items;
            int i = 0;
            for (Object obj : iterable) {
                int i2 = i + 1;
                // The index is a running int. If it ever wrapped negative, throwIndexOverflow
                // raises, so every index passed to the tab is non-negative.
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                SoundtrackSource soundtrackSource = (SoundtrackSource) obj;
                boolean selected = this.selection.selectedIndex() == i;
                SelectionState selectionState = this.selection;
                // The non-short-circuit | makes every changed() call run on every pass, so each
                // input is compared and recorded in the same order. With || the later calls would
                // be skipped once an earlier input changed.
                boolean changed = composer.changedInstance(this.scope) | composer.changed(selectionState) | composer.changed(i);
                MutableState mutableState = this.callbacks;
                changed = changed | composer.changed(mutableState);
                Object rememberInput = composer.rememberedValue();
                // Empty marks a slot that has never been written. On first composition, or when
                // any input changed, a new action is stored; otherwise the cached one is reused.
                // For example, tab 2 keeps its action while the scope, selection and state are
                // unchanged.
                if (changed || rememberInput == Composer.Companion.Empty) {
                    rememberInput = new SelectTabAction(this.scope, i, selectionState, mutableState);
                    composer.updateRememberedValue(rememberInput);
                }
                // The label is wrapped with composableLambda under a fixed key, and it captures
                // the source, the selection and the index so that its color can follow the
                // selected index.
                TabComponents.Tab(selected, (Function0) rememberInput, null, false, ComposableLambdas.composableLambda(1266526641, new SoundtrackSourceText(soundtrackSource, selectionState, i), composer), 0L, 0L, composer, 24576, 492);
                i = i2;
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
