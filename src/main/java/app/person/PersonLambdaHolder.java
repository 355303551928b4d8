/*
 * Creates two shared ComposableLambdas once at class load, one wrapping a NoOpListContent and one
 * wrapping a PersonEmptyContent, each with its own fixed key.
 */
package app.person;

import composable.ComposableLambda;

public final class PersonLambdaHolder {

    public static final ComposableLambda noOpContent;
    public static final ComposableLambda emptyContent;

    static {
        NoOpListContent noOp = new NoOpListContent();
        noOpContent = new ComposableLambda(-1392505143, false, noOp);
        PersonEmptyContent empty = new PersonEmptyContent();
        emptyContent = new ComposableLambda(-461859926, false, empty);
    }
}
