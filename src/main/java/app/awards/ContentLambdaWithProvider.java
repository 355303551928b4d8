/*
 * Draws NominationsScreen through a two-argument invoke, passing on the holder, the callback and
 * the provider. Only p1 is used, cast to the composer, and the flags constructor argument is
 * dropped.
 */
package app.awards;

import br.f_2;

import i1.c3_2;

import jn.b0_2;

import yn.l_2;
import yn.p_2;

public final class ContentLambdaWithProvider implements p_2 {
    public final f_2 holder;
    public final l_2 callback;
    public final yn.a_2 provider;

    public ContentLambdaWithProvider(f_2 holder, l_2 callback, yn.a_2 provider, int flags) {
        this.holder = holder;
        this.callback = callback;
        this.provider = provider;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        i1.p_2 composer = (i1.p_2) p1;
        // The last argument comes from c3_2.s(1), not from p2.
        int n = c3_2.s(1);

        NominationsScreenKt.NominationsScreen(this.holder, this.callback, this.provider, composer, n);
        return b0_2.a;
    }
}
