/*
 * Captures a CriticEvent, a compact flag and a navigator. On invoke it calls StatusEventComponent
 * with them, the composer taken from the first argument and c3_2.s(49) as flags. The second invoke
 * argument is not read.
 */
package app.compose;

import app.model.CriticEvent;

import i1.c3_2;

public final class ComposableLambda implements yn.p_2 {
    public final CriticEvent event;
    public final boolean compact;
    public final f6.d0_2 navigator;

    public ComposableLambda(CriticEvent event, boolean compact, f6.d0_2 navigator, int changed) {
        this.event = event;
        this.compact = compact;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        StatusEventComponentKt2.StatusEventComponent(this.event, this.compact, this.navigator, composer, c3_2.s(49));
        return jn.b0_2.a;
    }
}
