/*
 * Shared predicate whose m unboxes a Character and returns Boolean true only for ':', and false
 * for every other char.
 */
package app.http;

import yn.l_2;

public final class ColonPredicate2 implements l_2 {
    public static final ColonPredicate2 INSTANCE = new ColonPredicate2();

    public final Object m(Object obj) {
        char charValue = ((Character) obj).charValue();
        boolean isColon = false;
        if (charValue == ':') {
            isColon = true;
        }
        return Boolean.valueOf(isColon);
    }
}
