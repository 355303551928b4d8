/*
 * One-argument callback whose behavior depends on caseIndex. Case 0 stores a Boolean into a w1_2
 * state, case 1 returns the captured channel, and any other index forwards a c2.c_2 value to a
 * q0.w2_2.
 */
package app.ui.screens;

import i1.w1_2;

import jn.b0_2;

import yn.l_2;

public final class DispatchLambda implements l_2 {
    public final int caseIndex;
    public final Object captured;

    public DispatchLambda(int caseIndex, Object obj) {
        this.caseIndex = caseIndex;
        this.captured = obj;
    }

    @Override
    public final Object m(Object obj) {
        switch (this.caseIndex) {
            case 0:
                w1_2 mutableState = (w1_2) this.captured;
                Boolean bool = (Boolean) obj;
                // Unboxing makes a null argument throw NullPointerException before setValue runs.
                bool.booleanValue();
                mutableState.setValue(bool);
                return b0_2.a;
            case 1:
                io.ktor.utils.io.j_2 channel = (io.ktor.utils.io.j_2) this.captured;
                nm.c_2 api = (nm.c_2) obj;
                // The argument is cast but not otherwise used; the same captured channel is
                // returned on every call.
                return channel;
            // Any other index passes the argument's a field and b1.p0_2.a_2.a to the captured
            // q0.w2_2 and returns b0_2.a.
            default:
                ((q0.w2_2) this.captured).a(((c2.c_2) obj).a, b1.p0_2.a_2.a);
                return b0_2.a;
        }
    }
}
