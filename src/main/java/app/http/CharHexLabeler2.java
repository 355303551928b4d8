/*
 * Unboxes the Character argument of m and returns the result of v1_2.e on it.
 */
package app.http;

import com.facebook.litho.v1_2;

import yn.l_2;

public final class CharHexLabeler2 implements l_2 {
    public final Object m(Object obj) {
        return v1_2.e(((Character) obj).charValue());
    }
}
