/*
 * Stores two chars as given; nothing here orders or checks them.
 */
package app.regex;

public final class CharRangeNode extends RegexNode {
    public final char from;
    public final char to;

    public CharRangeNode(char from, char to) {
        this.from = from;
        this.to = to;
    }
}
