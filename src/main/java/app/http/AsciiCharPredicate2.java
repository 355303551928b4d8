/*
 * Shared predicate that unboxes a Character and returns Boolean true for codes 0 through 255; the
 * flag starts true and flips to false outside that range.
 */
package app.http;

import yn.l_2;

public final class AsciiCharPredicate2 implements l_2 {
    public static final AsciiCharPredicate2 INSTANCE = new AsciiCharPredicate2();

    public final Object m(Object obj) {
        char charValue = ((Character) obj).charValue();
        boolean inRange = true;
        if (charValue < 0 || charValue >= 256) {
            inRange = false;
        }
        return Boolean.valueOf(inRange);
    }
}
