/*
 * Concatenation node whose child list is returned by getChildren as the same mutable ArrayList it
 * stores.
 */
package app.regex;

import java.util.ArrayList;
import java.util.List;

import kn.r_2;

public final class ConcatNode extends RegexNode implements NodeContainer {
    public final ArrayList children;

    public ConcatNode(List<? extends RegexNode> nodes) {
        // nested concatenations are flattened into this node
        ArrayList flatChildren = new ArrayList<>();
        for (RegexNode child : nodes) {
            // Only ConcatNode children are expanded through r_2.t; an AlternationNode or any other
            // node is added as a single child.
            if (child instanceof ConcatNode) {
                r_2.t(flatChildren, ((NodeContainer) child).getChildren());
                continue;
            }
            flatChildren.add(child);
        }
        children = flatChildren;
    }

    @Override
    public final List<RegexNode> getChildren() {
        return children;
    }
}
