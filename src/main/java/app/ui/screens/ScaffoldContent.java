/*
 * Lays out a row node by hand on the composer. It then adds a clear button while the state flag is
 * true and the text is not empty, and finally calls the optional trailing content. Each of the two
 * optional parts opens a group with N and closes it with E, whether or not it emits anything, and
 * K closes the node at the end. When composerImpl.D rejects the flags, it calls x() instead.
 */
package app.ui.screens;

import app.wrappers.i4_2;

import app.compose2.c3_2;
import app.compose2.e3_2;
import app.compose2.h3_2;

import i1.s2_2;
import i1.w1_2;
import i1.z4_2;

import jn.b0_2;

import yn.a_2;
import yn.l_2;
import yn.p_2;
import yn.q_2;

public final class ScaffoldContent implements p_2 {
    public final String text;
    public final l_2 onClick;
    public final q_2 trailing;
    public final w1_2 state;
    public final int maxLines;

    public ScaffoldContent(String str, l_2 callback, q_2 callback3, w1_2 mutableState, int maxLines) {
        this.text = str;
        this.onClick = callback;
        this.trailing = callback3;
        this.state = mutableState;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composerImpl = (i1.p_2) obj;
        int intValue = (Integer) obj2;
        boolean collapsed = composerImpl.D(intValue & 1, (intValue & 3) != 2);
        if (collapsed) {
            e3_2 rowMeasureMap = c3_2.a(i0.d_2.a, w1.d_2.a_2.j, composerImpl, 0);
            long compoundKey = composerImpl.y();
            // Folds the 64-bit key into an int by XORing its high half into its low half. For
            // example, 0x100000002 gives (int) 0x100000003, which is 3.
            int keyHash = (int) (compoundKey ^ (compoundKey >>> 32));
            s2_2 localMap = composerImpl.B();
            w1.k_2 rowMeasurePolicy = w1.i_2.c(composerImpl, w1.k_2.a_2.n);
            w2.g_2.m.getClass();
            w2.f0_2.a nodeFactory = w2.g_2.a_2.b_4;
            // With a null v() the code calls i1.k_2.b() and then throws, so nothing below runs.
            if (composerImpl.v() == null) {
                i1.k_2.b();
                throw null;
            }
            composerImpl.t();
            // When m() is true, a new node is created from nodeFactory; otherwise C() runs on the
            // existing one.
            if (composerImpl.m()) {
                composerImpl.n(nodeFactory);
            } else {
                composerImpl.C();
            }
            // The measure map, local map, key hash and modifier are each applied to the node
            // through z4_2 with their own setter from w2.g_2.a_2.
            z4_2.c(composerImpl, rowMeasureMap, w2.g_2.a_2.f_4);
            z4_2.c(composerImpl, localMap, w2.g_2.a_2.e_4);
            z4_2.a(composerImpl, keyHash, w2.g_2.a_2.g);
            z4_2.b(composerImpl, w2.g_2.a_2.h);
            z4_2.c(composerImpl, rowMeasurePolicy, w2.g_2.a_2.d_4);
            // the clear button shows only while the flag is set and there is text
            if (((Boolean) this.state.getValue()).booleanValue() && this.text.length() > 0) {
                // The two branches open groups with different keys, so switching between showing
                // and hiding the clear button uses distinct groups.
                composerImpl.N(993781259);
                l_2 callback = this.onClick;
                boolean changed = composerImpl.M(callback);
                Object remembered = composerImpl.g();
                if (changed || remembered == i1.p_2.a_2.a) {
                    // ActionDispatcher case 0 calls onClick with an empty string. It is rebuilt
                    // only when the callback changes or the slot holds the sentinel.
                    remembered = new ActionDispatcher(0, callback);
                    composerImpl.F(remembered);
                }
                // ClearButtonContent receives maxLines as its color resource argument.
                i4_2.a((a_2) remembered, null, false, q1.i_2.b(-1975089741, new ClearButtonContent(this.maxLines), composerImpl), composerImpl, 24576, 14);
            } else {
                composerImpl.N(991123288);
            }
            composerImpl.E();
            q_2 callback32 = this.trailing;
            // A null trailing lambda still opens and closes a group, with its own key, so the
            // group structure stays the same in both cases.
            if (callback32 == null) {
                composerImpl.N(994164139);
            } else {
                composerImpl.N(-937761514);
                callback32.f(h3_2.a, composerImpl, 6);
            }
            composerImpl.E();
            composerImpl.K();
            return b0_2.a;
        }
        composerImpl.x();
        return b0_2.a;
    }
}
