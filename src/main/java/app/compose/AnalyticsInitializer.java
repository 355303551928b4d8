/*
 * Holds three static helpers and two interface callbacks. resultLabel turns a code into a fixed
 * word, concat places a number between two strings, and isPresent is a plain null test. a wraps
 * the given text in a new y0_2. c does work only when passed true: it may replace the static set
 * c9.b_2.c with one derived from qa.w_2.k, then raises c9.b_2.b if the set in force is non-empty.
 */
package app.compose;

import java.util.HashSet;

import m3.y0_2;
import m3.z0_2;

public final class AnalyticsInitializer implements z0_2, qa.o_2.a_2 {
    // maps result codes 1, 2 and 3 to their labels
    public static String resultLabel(int code) {
        if (code != 1) {
            if (code != 2) {
                if (code != 3) {
                    // Any code other than 1, 2 or 3 ends here, and throw null raises a
                    // NullPointerException.
                    throw null;
                }
                return "error";
            }
            return "cancel";
        }
        return "success";
    }

    public static String concat(String prefix, String suffix, long value) {
        // The number goes between the two strings, so concat("id=", ";", 42) gives "id=42;".
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static boolean isPresent(i1.d_2 value) {
        return value != null;
    }

    @Override
    public final y0_2 a(h3.c_2 text) {
        return new y0_2(text, m3.d0_2.a_2.a);
    }

    @Override
    public final void c(boolean z) {
        HashSet hashSet;
        if (z) {
            c9.b_2 manager = c9.b_2.a;
            // Returns before touching the set whenever va.a_2.b reports true for the class.
            if (va.a_2.b(c9.b_2.class)) {
                return;
            }
            try {
                c9.b_2 instance = c9.b_2.a;
                boolean crashing = va.a_2.b(instance);
                // Starts from the set already stored, so a failed or empty lookup leaves that set
                // in force.
                HashSet current = c9.b_2.c;
                if (!crashing) {
                    try {
                        qa.s_2 settings = qa.w_2.k(com.facebook.e_2.b(), false);
                        // The stored set is swapped only when both the lookup result and the set
                        // built from its o field are non-null.
                        if (settings != null && (hashSet = qa.l0_2.f(settings.o)) != null) {
                            c9.b_2.c = hashSet;
                            current = hashSet;
                        }
                    } catch (Throwable th) {
                        // A failure in the lookup goes to va.a_2.a, and the stored set is still
                        // checked below.
                        va.a_2.a(instance, th);
                    }
                }
                hashSet = current;
                if (hashSet != null && !hashSet.isEmpty()) {
                    // The flag is only ever raised here, never cleared, so an empty set leaves it
                    // unchanged.
                    c9.b_2.b = true;
                }
            } catch (Throwable th2) {
                va.a_2.a(c9.b_2.class, th2);
            }
        }
    }
}
