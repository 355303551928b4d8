/*
 * Shared singleton n whose c() returns e0_2.d applied to one pair: e_2.a and an x_2 holding
 * "Deprecated in Java".
 */
package dp;

import go.KProperty;

import jn.Pair;

import kn.e0_2;

import xp.x_2;

import yn.Function0;

public final class h_2 implements Function0 {
    public static final h_2 n = new h_2();

    @Override
    public final Object c() {
        KProperty<Object>[] properties = i_2.h;
        return e0_2.d(new Pair<>(e_2.a, new x_2("Deprecated in Java")));
    }
}
