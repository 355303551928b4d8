package reedsolomon;

public final class GaloisField {
    /**
     * Powers of the generator: {@code expTable[i] = g^i}, reduced by the primitive polynomial.
     */
    public final int expTable[];
    /**
     * Discrete logarithms of the field elements: {@code logTable[expTable[i]] = i}.
     */
    public final int logTable[];

    /**
     * The zero polynomial over this field.
     */
    public final GaloisPolynomial zero;

    /**
     * The irreducible polynomial, coded as integer.
     */
    public final int primitive;

    public final int size;
    public final int generatorBase;

    /**
     * Fills expTable by repeated doubling and logTable as its inverse. size must be a power of two
     * for the mask below to keep values in range.
     */
    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];

        int x = 1;
        for (int i = 0; i < size; i++) {
            expTable[i] = x;
            x <<= 1;
            // A carry into the bit worth size is cleared by XOR with the primitive, which also
            // reduces x. The mask keeps x below size.
            if (x >= size) {
                x ^= primitive;
                x &= size - 1;
            }
        }
        // Stops before size - 1: for a primitive polynomial g^(size-1) is 1 again and would
        // overwrite logTable[1] = 0. logTable[0] stays 0, since zero has no logarithm.
        for (int i = 0; i < size - 1; i++) {
            logTable[expTable[i]] = i;
        }

        zero = new GaloisPolynomial(this, new int[]{0});
    }

    public static final GaloisField field256;

    static {
        new GaloisField(0x1069 /* means x^12 + x^6 + x^5 + x^3 + 1 */, 4096, 1);
        new GaloisField(0x409, 1024, 1);
        new GaloisField(0x43, 64, 1);
        new GaloisField(0x13, 16, 1);
        field256 = new GaloisField(0x11d/* means x^8 + x^4 + x^3 + x^2 + 1 */, 256, 0 /* not 1 */);
        new GaloisField(0x12d, 256, 1);
    }

    /**
     * Multiplies two field elements using the log and exp tables.
     */
    public int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        // Exponents wrap modulo size - 1, so in GF(256) logs 200 + 100 give g^45.
        return expTable[(logTable[a] + logTable[b]) % (size - 1)];
    }

    @Override
    public String toString() {
        return "GF(0x" + Integer.toHexString(primitive) + ',' + size + ')';
    }
}
