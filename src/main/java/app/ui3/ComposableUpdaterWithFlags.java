/*
 * Re-invokes ItemLayout with the state, enabled flag, modifier, shape, content and background
 * captured at construction, drawing into the composer passed to invoke. Its flags come from the
 * stored changed value, not from invoke's $changed argument.
 */
package app.ui3;

import i1.c3_2;

public final class ComposableUpdaterWithFlags implements yn.p_2 {

    public final k0.e_2 state;

    public final q1.h_2 background;
    public final int changed;
    public final boolean enabled;
    public final w1.k_2 modifier;
    public final e0.a0_2 shape;
    public final q1.h_2 content;

    public ComposableUpdaterWithFlags(k0.e_2 state,
                               boolean enabled,
                               w1.k_2 modifier,
                               e0.a0_2 shape,
                               q1.h_2 content,
                               q1.h_2 background,
                               int changed) {
        this.state = state;
        this.enabled = enabled;
        this.modifier = modifier;
        this.shape = shape;
        this.content = content;
        this.background = background;
        this.changed = changed;
    }

    @java.lang.Override
    public final java.lang.Object invoke(
            final java.lang.Object $composer,
            final java.lang.Object $changed
    ) {
        i1.p_2 quaternaryComposer = (i1.p_2) $composer;

        // Content is passed before background, the reverse of their field order; swapping them
        // would hand each slot the other lambda. The flag word is changed with bit 0 set, so 0
        // becomes 1 and 4 becomes 5.
        DraggableItemKt.ItemLayout(
                state,
                enabled,
                modifier,
                shape,
                content,
                background,
                quaternaryComposer,
                c3_2.s(changed | 0x1)
        );

        return jn.b0_2.a;
    }
}
