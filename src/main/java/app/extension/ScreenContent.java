/*
 * Composes a layout node whose modifier chain carries a remembered LoadDataAction and
 * this.padding, then emits the shared ComposableSingletons.lambda inside it. The action is rebuilt
 * only when the composer.M and composer.l checks on content, scope and state return true, or when
 * composer.g() yields the sentinel i1.p_2.a_2.a.
 */
package app.extension;

import app.compose2.j3_2;

import i1.s2_2;
import i1.w1_2;
import i1.z4_2;

import w2.f0_2$a;

public final class ScreenContent implements yn.p_2 {
    public final yn.a_2 content;
    public final yq.h0_2 scope;
    public final w1_2 state;
    public final float padding;

    public ScreenContent(yn.a_2 function0, yq.h0_2 coroutineScope, w1_2 mutableState, float padding) {
        this.content = function0;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        int changed = (Integer) changedArg;
        // The changed flags decide the branch. Bit 0 goes to composer.D, and the second argument
        // is false only when the low two bits equal 2; for example, changed 6 gives false and
        // changed 5 gives true.
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            yn.a_2 function0 = this.content;
            boolean changedInstance = composer.M(function0) | composer.l(this.scope);
            w1_2 mutableState = this.state;
            boolean changedInstance2 = changedInstance | composer.M(mutableState);
            Object rememberedValue = composer.g();
            // A stored object other than the sentinel is reused when nothing changed, so the same
            // LoadDataAction survives repeated invocations.
            if (changedInstance2 || rememberedValue == i1.p_2.a_2.a) {
                rememberedValue = new LoadDataAction(mutableState, function0, this.scope);
                composer.F(rememberedValue);
            }
            yn.a_2 function02 = (yn.a_2) rememberedValue;
            w1.k_2 padding = j3_2.f(c0.q_2.b(c0.n0_2.c(15, null, w1.k_2.a_2.n, function02, false), ((c1.l0_2) composer.s(c1.n0_2.a)).i(), p0.g_2.a(2)), this.padding);
            u2.t0_2 measurePolicy = i0.k_2.d(w1.d_2.a_2.e, false);
            long compositeKeyHash = composer.y();
            // Folds the 64-bit hash into an int by XORing its halves; 0x0000000100000002 gives 2 ^
            // 1 = 3.
            int i = (int) (compositeKeyHash ^ (compositeKeyHash >>> 32));
            s2_2 currentCompositionLocalMap = composer.B();
            w1.k_2 materialize = w1.i_2.c(composer, padding);
            w2.g_2.m.getClass();
            f0_2$a constructorFunction = w2.g_2.a_2.b_4;
            // With no composer.v() value, i1.k_2.b() is called and throw null ends the method.
            if (composer.v() == null) {
                i1.k_2.b();
                throw null;
            }
            composer.t();
            if (composer.m()) {
                composer.n(constructorFunction);
            } else {
                composer.C();
            }
            z4_2.c(composer, measurePolicy, w2.g_2.a_2.f_4);
            z4_2.c(composer, currentCompositionLocalMap, w2.g_2.a_2.e_4);
            z4_2.a(composer, i, w2.g_2.a_2.g);
            z4_2.b(composer, w2.g_2.a_2.h);
            z4_2.c(composer, materialize, w2.g_2.a_2.d_4);
            Integer integer = 6;
            ComposableSingletons.lambda.f(i0.q_2.a, composer, integer);
            composer.K();
        } else {
            composer.x();
        }
        return jn.b0_2.a;
    }
}
