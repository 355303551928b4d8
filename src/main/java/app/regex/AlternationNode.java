/*
 * Alternation node over a list of RegexNode children, which getChildren exposes directly as the
 * stored mutable list.
 */
package app.regex;

import java.util.ArrayList;
import java.util.List;

import kn.r_2;

public final class AlternationNode extends RegexNode implements NodeContainer {
    public final ArrayList children;

    public AlternationNode(List<? extends RegexNode> nodes) {
        // nested alternations are flattened into this node
        ArrayList flattened = new ArrayList<>();
        // A nested AlternationNode is not kept as a child; its getChildren list goes to r_2.t with
        // flattened, while any other child is added in order.
        for (RegexNode child : nodes) {
            if (child instanceof AlternationNode) {
                r_2.t(flattened, ((NodeContainer) child).getChildren());
                continue;
            }
            flattened.add(child);
        }
        children = flattened;
    }

    @Override
    public final List<RegexNode> getChildren() {
        return children;
    }
}
