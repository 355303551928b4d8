/*
 * Keeps a single jn.Lazy built from DecimalFormatFactory, shared through a static field.
 */
package app.person;

public final class Formatters {
    public static final jn.Lazy decimalFormat;

    static {
        DecimalFormatFactory factory = new DecimalFormatFactory();
        decimalFormat = androidx.lifecycle.f1_2.k(factory);
    }
}
