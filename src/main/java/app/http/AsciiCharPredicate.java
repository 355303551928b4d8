/*
 * Shared predicate whose m unboxes a Character and returns Boolean true for codes 0 through 255,
 * false above that.
 */
package app.http;

import yn.l_2;

public final class AsciiCharPredicate implements l_2 {
    public static final AsciiCharPredicate INSTANCE = new AsciiCharPredicate();

    @Override
    public final Object m(Object obj) {
        char charValue = ((Character) obj).charValue();
        return Boolean.valueOf(charValue >= 0 && charValue < 256);
    }
}
