/*
 * Page content for critic reviews. Invoked with a composer, it reads a Context, builds a modifier
 * with bottom value 20, and remembers a Function0 that returns resources.b(). That Function0 goes
 * to m0.b1_2.b to produce pagerState. The result is handed to m0.b0_2.a with
 * CriticPageContent(resources, context) as its content. When composer.D returns false, only
 * composer.x() runs.
 */
package app.movie.ui;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContextAwareContent implements Function2 {
    public final p6.c_2 resources;

    public ContextAwareContent(p6.c_2 list) {
        this.resources = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = ((Number) obj2).intValue();
        boolean z = true;
        // Only (intValue & 3) == 2 makes z false: 2 gives false, while 0, 1 and 3 give true.
        if ((intValue & 3) == 2) {
            z = false;
        }
        if (composer.D(intValue & 1, z)) {
            Context context = (Context) composer.s(x2.j0_2.b_4);
            float f = 20;
            w1.k_2 padding = i0.s2_2.i(w1.k_2.a_2.n, 0.0f, 0.0f, 0.0f, f, 7);
            p6.c_2 resources = this.resources;
            boolean changed = composer.l(resources);
            Object rememberedValue = composer.g();
            // The lambda is rebuilt only when resources changed or the remembered value equals
            // i1.p_2.a_2.a; otherwise the stored instance is reused.
            if (changed || rememberedValue == i1.p_2.a_2.a) {
                rememberedValue = (Function0<Integer>) () -> resources.b();
                composer.F(rememberedValue);
            }
            m0.c_2 pagerState = m0.b1_2.b(0, 0, 3, composer, (Function0) rememberedValue);
            m0.b0_2.a(10, 197040, 16344, null, null, null, i0.s2_2.a(2, f), composer, null, pagerState, null, q1.i_2.b(973159140, new CriticPageContent(resources, context), composer), null, padding, false);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
