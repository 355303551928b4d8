/*
 * Two-node helpers: each puts both nodes in an array, passes it through o_2.i and builds the node
 * from the result.
 */
package app.regex;

import kn.o_2;

public final class RegexNodesKt {
    public static final ConcatNode concat(RegexNode first, RegexNode second) {
        return new ConcatNode(o_2.i(new RegexNode[]{first, second}));
    }

    public static final AlternationNode alternation(RegexNode first, RegexNode second) {
        return new AlternationNode(o_2.i(new RegexNode[]{first, second}));
    }
}
