/*
 * Appends one byte per call to a shared StringBuilder, keeping bytes from sets a or f as they are
 * and handling space according to the flag.
 */
package app.http;

import jn.b0_2;

import yn.l_2;

public final class QueryEncoder implements l_2 {
    public final StringBuilder builder;
    public final boolean isPlusForSpaceAllowed;

    public QueryEncoder(StringBuilder builder, boolean isPlusForSpaceAllowed) {
        this.builder = builder;
        this.isPlusForSpaceAllowed = isPlusForSpaceAllowed;
    }

    @Override
    public final Object m(Object obj) {
        Byte value = (Byte) obj;
        byte byteValue = value.byteValue();
        boolean contains = qm.c_2.a.contains(value);
        StringBuilder output = this.builder;
        // Set membership is tested before the space rule, so a space found in either set would
        // stay literal.
        if (contains || qm.c_2.f.contains(value)) {
            output.append((char) byteValue);
        } else if (this.isPlusForSpaceAllowed && byteValue == 32) {
            output.append('+');
        } else {
            output.append(qm.c_2.h(byteValue));
        }
        return b0_2.a;
    }
}
