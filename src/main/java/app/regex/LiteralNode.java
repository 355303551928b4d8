/*
 * Keeps its text as given; no escaping or checking happens here.
 */
package app.regex;

public final class LiteralNode extends RegexNode {
    public final String text;

    public LiteralNode(String text) {
        this.text = text;
    }
}
