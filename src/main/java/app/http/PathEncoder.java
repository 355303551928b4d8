/*
 * Appends one byte per call to a shared StringBuilder, choosing among "%20", the byte as a char,
 * or the qm.c_2.h form.
 */
package app.http;

import jn.b0_2;

import yn.l_2;

public final class PathEncoder implements l_2 {
    public final StringBuilder builder;

    public PathEncoder(StringBuilder builder) {
        this.builder = builder;
    }

    @Override
    public final Object m(Object obj) {
        Byte value = (Byte) obj;
        byte byteValue = value.byteValue();
        StringBuilder output = this.builder;
        // Space (byte 32) is tested first, so it becomes "%20" even if set a or set d contains it.
        if (byteValue == 32) {
            output.append("%20");
        } else if (qm.c_2.a.contains(value) || qm.c_2.d.contains(value)) {
            output.append((char) byteValue);
        } else {
            output.append(qm.c_2.h(byteValue));
        }
        return b0_2.a;
    }
}
