/*
 * ConcatNode and AlternationNode constructors call getChildren on nested nodes of their own kind.
 */
package app.regex;

import java.util.List;

public interface NodeContainer {
    List<RegexNode> getChildren();
}
