/*
 * Stateless; on invoke it calls g_2.a with c3_2.s(1) and the composer, ignoring the Integer
 * argument's value.
 */
package app.compose3;

import dm.g_2;

import i1.c3_2;
import i1.p_2;

import jn.b0_2;

public final class ScreenContentLambda implements yn.p_2 {
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        p_2 composer = (p_2) composerObject;
        ((Integer) changedObject).getClass();
        g_2.a(c3_2.s(1), composer);
        return b0_2.a;
    }
}
