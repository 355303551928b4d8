/*
 * Re-invokes DraggableItem with the state, callback, flags, modifier and content captured at
 * construction, drawing into the composer passed to invoke. The flag word comes from the stored
 * changed value rather than from invoke's $changed argument.
 */
package app.ui3;

import i1.c3_2;

public final class ComposableUpdater implements yn.p_2 {
    public final q1.h_2 content;
    public final int changed;
    public final w1.k_2 modifier;
    public final k0.e_2 state;
    public final int flags;
    public final DragState callback;

    public ComposableUpdater(
            final k0.e_2 state,
            final DragState callback,
            final int flags,
            final w1.k_2 modifier,
            final q1.h_2 content,
            final int changed
    ) {
        super();

        this.state = state;
        this.callback = callback;
        this.flags = flags;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
    }

    @java.lang.Override
    public final java.lang.Object invoke(
            final java.lang.Object $composer,
            final java.lang.Object $changed
    ) {
        i1.p_2 keyboardComposer = (i1.p_2) $composer;

        q1.h_2 content = this.content;

        // Bit 0 is forced on before c3_2.s, so a stored changed of 6 becomes 7 while 7 stays 7.
        // Arguments follow the constructor's order, not the order the fields are declared in.
        DraggableItemKt.DraggableItem(
                state,
                callback,
                flags,
                modifier,
                content,
                keyboardComposer,
                c3_2.s(changed | 0x1)
        );

        return jn.b0_2.a;
    }

}
