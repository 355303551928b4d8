/*
 * Wraps exactly one inner RegexNode, stored as given, null included.
 */
package app.regex;

public final class GroupNode extends RegexNode {
    public final RegexNode inner;

    public GroupNode(RegexNode inner) {
        this.inner = inner;
    }
}
