/*
 * Holds a single static ComposableLambdaImpl that wraps a MovieListLambdas built with the argument
 * 0.
 */
package movielist;

import q1.ComposableLambdaImpl;

public final class ComposableHolder {
    public static final ComposableLambdaImpl composableHolder = new ComposableLambdaImpl(-1300054078, false, new MovieListLambdas(0));

}
