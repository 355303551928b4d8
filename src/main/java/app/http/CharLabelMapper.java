/*
 * Shared instance whose m unboxes the Character argument and returns the result of v1_2.f for that
 * char.
 */
package app.http;

import com.facebook.litho.v1_2;

import yn.l_2;

public final class CharLabelMapper implements l_2 {
    public static final CharLabelMapper INSTANCE = new CharLabelMapper();

    @Override
    public final Object m(Object obj) {
        return v1_2.f(((Character) obj).charValue());
    }
}
