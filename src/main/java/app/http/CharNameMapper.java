/*
 * Shared instance whose m unboxes the Character argument and returns v1_2.f applied to that char.
 */
package app.http;

import com.facebook.litho.v1_2;

import yn.l_2;

public final class CharNameMapper implements l_2 {
    public static final CharNameMapper INSTANCE = new CharNameMapper();

    public final Object m(Object obj) {
        return v1_2.f(((Character) obj).charValue());
    }
}
