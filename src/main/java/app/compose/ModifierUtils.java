package app.compose;

import a0.t1_2;

public final class ModifierUtils {
    // item animation modifier; the mask selects which of the optional specs are set
    public static w1.k_2 animateItem(k0.e_2 scope, w1.k_2 modifier, int mask) {
        t1_2 fadeIn = (mask & 1) != 0 ? a0.o_2.b(400.0f, null, 5) : null;
        long offset = 1;
        // The 1 is packed into both 32-bit halves, giving 0x0000000100000001. Bit 2 of mask is not
        // checked.
        return scope.a(modifier, fadeIn, a0.o_2.b(400.0f, new v3.l_2(offset & 0xffffffffL | offset << 32), 1),
                (mask & 4) != 0 ? a0.o_2.b(400.0f, null, 5) : null);
    }

    /**
     * XOR of the high and low halves: 0x0000000100000001 gives 0.
     */
    public static int hashLong(long value) {
        return (int) (value ^ value >>> 32);
    }
}
