/*
 * Node whose pattern is always the regex digit class \d.
 */
package app.regex;

public final class DigitNode extends RegexNode {
    public final String pattern;

    public DigitNode() {
        pattern = "\\d";
    }
}
