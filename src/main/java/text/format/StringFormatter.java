/*
 * Concatenates prefix, input, suffix, result and separator in that order; for example, concat(7,
 * "a", "b", "c", ";") gives "a7bc;".
 */
package text.format;

public final class StringFormatter {
    public static StringBuilder concat(int input, String prefix, String suffix, String result, String separator) {
        return new StringBuilder(prefix)
                .append(input)
                .append(suffix)
                .append(result)
                .append(separator);
    }
}
