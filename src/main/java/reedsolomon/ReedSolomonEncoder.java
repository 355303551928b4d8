/*
 * Binds an encoder to one GaloisField and starts its untyped polynomial list with the constant
 * polynomial 1 at index 0.
 */
package reedsolomon;

import java.util.ArrayList;

public final class ReedSolomonEncoder {
    public final GaloisField field;
    public final ArrayList polynomials;

    public ReedSolomonEncoder(GaloisField field) {
        this.field = field;
        this.polynomials = new ArrayList();
        polynomials.add(new GaloisPolynomial(field, new int[]{1}));
    }
}
