/*
 * applyNodeUpdates pushes a value, a bare update and a modifier to three targets through z4_2, in
 * that order. b delegates to TransportRegistrar.b. c, only when passed true, runs c9.g_2.a.a() and
 * then sets c9.g_2.b to whether c9.g_2.c or c9.g_2.d is non-empty.
 */
package app.compose;

import com.google.firebase.datatransport.TransportRegistrar;

import i1.z4_2;

public final class FirebaseInitializer implements sf.e_2, qa.o_2.a_2 {
    public static void applyNodeUpdates(i1.u_2 first, Integer value, i1.u_2 second, i1.u_2 third, w1.k_2 modifier) {
        z4_2.a(first, value, w2.g_2.a_2.g);
        z4_2.b(second, w2.g_2.a_2.h);
        z4_2.c(third, modifier, w2.g_2.a_2.d_4);
    }

    @Override
    public final Object b(sf.w_2 container) {
        return TransportRegistrar.b(container);
    }

    @Override
    public final void c(boolean z) {
        if (z) {
            c9.g_2 manager = c9.g_2.a;
            if (va.a_2.b(c9.g_2.class)) {
                return;
            }
            try {
                c9.g_2.a.a();
                boolean isEmpty = c9.g_2.c.isEmpty();
                // The flag is written both ways: it is false only when c and d are both empty.
                c9.g_2.b = (isEmpty && c9.g_2.d.isEmpty()) ? false : true;
            } catch (Throwable th) {
                va.a_2.a(c9.g_2.class, th);
            }
        }
    }
}
