/*
 * Shared instance whose m unboxes the Character argument and returns v1_2.h applied to that char.
 */
package app.http;

import com.facebook.litho.v1_2;

import yn.l_2;

public final class CharHexMapper implements l_2 {
    public static final CharHexMapper INSTANCE = new CharHexMapper();

    public final Object m(Object obj) {
        return v1_2.h(((Character) obj).charValue());
    }
}
