/*
 * Operator with no members of its own, exposed as one shared INSTANCE.
 */
package app.compose2;

public final class NoOpOperator implements Operator {
    public static final NoOpOperator INSTANCE = new NoOpOperator();
}
