/*
 * Represents a polynomial over a GaloisField as coefficients ordered from the highest degree down
 * to the constant term, kept with no leading zeros. The constructor trims leading zeros, getDegree
 * reads the degree from the array length, add sums two polynomials term by term with XOR, and
 * toString prints each coefficient as a power of the generator a by looking it up in the field's
 * logTable.
 */
package reedsolomon;

public final class GaloisPolynomial {
    /**
     * underlying field this polynomial is working in.
     */
    public final GaloisField field;
    /**
     * coefficients as integers representing elements of GF(size).
     */
    public final int coefficients[];

    public GaloisPolynomial(GaloisField field, int coefficients[]) {
        // An empty array describes no polynomial at all, so it is refused.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // For example, {0, 0, 3, 1} is stored as {3, 1} with degree 1, and {0, 0} becomes the
        // single zero {0}.
        if (length > 1 && coefficients[0] == 0) {
            // Leading term must be non-zero for anything except the constant polynomial "0"
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            // Arrays that are already trimmed are kept without a copy, so later writes to the
            // caller's array show up in this polynomial.
            this.coefficients = coefficients;
        }
    }

    /**
     * @return degree of this polynomial
     */
    public int getDegree() {
        // The zero polynomial {0} also reports degree 0.
        return coefficients.length - 1;
    }

    public GaloisPolynomial add(GaloisPolynomial other) {

        // GaloisField does not override equals, so this check passes only when both polynomials
        // use the same field instance.
        if (!field.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // With leading zeros trimmed, a zero first coefficient means the zero polynomial, and the
        // other operand is returned as the same object.
        if (coefficients[0] == 0) {
            return other;
        }
        if (other.coefficients[0] == 0) {
            return this;
        }

        int xa[] = coefficients;
        int xb[] = other.coefficients;

        // Swaps the arrays so that xa is never longer than xb.
        if (xa.length > xb.length) {
            int t[] = xa;
            xa = xb;
            xb = t;
        }

        int sum[] = new int[xb.length];
        // Example: xa {1, 2} and xb {5, 6, 7} give lengthDiff 1, so sum starts as {5}, then 6^1=7
        // and 7^2=5, giving {5, 7, 5}.
        int lengthDiff = xb.length - xa.length;
        // Copy high-order terms only found in higher-degree polynomial's coefficients
        System.arraycopy(xb, 0, sum, 0, lengthDiff);

        for (int i = lengthDiff; i < xb.length; i++) {
            // Addition in a field of characteristic two is XOR, so equal terms cancel: {1, 2} +
            // {1, 3} gives {0, 1}, which the constructor trims to {1}.
            sum[i] = xa[i - lengthDiff] ^ xb[i];
        }

        return new GaloisPolynomial(field, sum);
    }


    @Override
    public String toString() {
        // Reserves about eight characters per degree; for degree 0 this is 0, and the builder
        // grows as needed.
        StringBuilder result = new StringBuilder(8 * getDegree());
        for (int degree = getDegree(); degree >= 0; degree--) {
            int coefficient = coefficients[coefficients.length - 1 - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    result.append(" - ");
                    coefficient = -coefficient;
                } else {
                    if (result.length() > 0) {
                        result.append(" + ");
                    }
                }
                // The coefficient is printed except when it is 1 on a non-constant term, where x
                // alone is enough.
                if (degree == 0 || coefficient != 1) {
                    if (coefficient == 0) {
                        throw new IllegalArgumentException();
                    }
                    // logTable gives the power of the generator: the element 1 has log 0 and
                    // prints as 1, and an element with log 5 prints as a^5.
                    int alphaPower = field.logTable[coefficient];
                    if (alphaPower == 0) {
                        result.append('1');
                    } else if (alphaPower == 1) {
                        result.append('a');
                    } else {
                        result.append("a^");
                        result.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        result.append('x');
                    } else {
                        result.append("x^");
                        result.append(degree);
                    }
                }
            }
        }
        return result.toString();
    }
}
