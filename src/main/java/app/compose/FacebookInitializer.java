/*
 * Combines two static helpers with two interface callbacks. addItem forwards to scope.a, and
 * applyUpdates applies two values to two targets through z4_2.c before returning the result boxed.
 * b delegates to TransportRegistrar.c. c, only when passed true, calls c9.f_2.a.a() and then
 * raises c9.f_2.b if c9.f_2.c is non-empty.
 */
package app.compose;

import com.google.firebase.datatransport.TransportRegistrar;

import app.compose2.e3_2;

import i1.s2_2;
import i1.z4_2;

public final class FacebookInitializer implements sf.e_2, qa.o_2.a_2 {
    public static void addItem(k0.d0_2 scope, Object key, q1.h_2 content, int mask) {
        // Bit 0 of mask drops the key: mask 1 passes null, mask 0 passes the given key.
        scope.a((mask & 1) != 0 ? null : key, null, content);
    }

    public static Integer applyUpdates(i1.u_2 target, e3_2 firstValue, i1.u_2 otherTarget, s2_2 secondValue, int result) {
        z4_2.c(target, firstValue, w2.g_2.a_2.f_4);
        z4_2.c(otherTarget, secondValue, w2.g_2.a_2.e_4);
        return Integer.valueOf(result);
    }

    @Override
    public final Object b(sf.w_2 container) {
        return TransportRegistrar.c(container);
    }

    @Override
    public final void c(boolean z) {
        if (z) {
            c9.f_2 manager = c9.f_2.a;
            // Returns early whenever va.a_2.b reports true for the class.
            if (va.a_2.b(c9.f_2.class)) {
                return;
            }
            try {
                c9.f_2.a.a();
                if (!c9.f_2.c.isEmpty()) {
                    c9.f_2.b = true;
                }
            } catch (Throwable th) {
                // Any failure in the call or in the emptiness check goes to va.a_2.a instead of
                // propagating.
                va.a_2.a(c9.f_2.class, th);
            }
        }
    }
}
