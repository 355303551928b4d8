/*
 * RegexNode subtype with no fields or behaviour of its own.
 */
package app.regex;

public final class EmptyNode extends RegexNode {}
