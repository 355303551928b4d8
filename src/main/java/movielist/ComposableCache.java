/*
 * Holds two shared, statically created ComposableLambdaImpl instances: one wraps a
 * RandomMovieTeaserContent and the other wraps an EmptyPlaceholder.
 */
package movielist;

import q1.ComposableLambdaImpl;

public final class ComposableCache {

    public static final ComposableLambdaImpl cachedHeaderLambda =
            new ComposableLambdaImpl(1245944342, false, new RandomMovieTeaserContent());

    public static final ComposableLambdaImpl cachedFooterLambda =
            new ComposableLambdaImpl(804461463, false, new EmptyPlaceholder());
}
