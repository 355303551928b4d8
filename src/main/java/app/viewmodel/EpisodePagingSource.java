/*
 * Pages search results for a query, numbering pages from 1. load runs a page loader for the
 * requested key on a dispatcher taken from the service locator, and getRefreshKey picks the page
 * to reload around the anchor position.
 */
package app.viewmodel;

import concurrent.BuildersKt;
import concurrent.CoroutineDispatcher;
import coroutines.CoroutineContext;
import app.di.ServiceLocator;
import internal.ContinuationImpl;
import app.model.SearchCategory;
import paging.PagingSource;
import paging.PagingState;

public final class EpisodePagingSource extends PagingSource {
    public final String query;
    public final SearchCategory repository;

    public EpisodePagingSource(String str, SearchCategory searchCategory) {
        this.query = str;
        this.repository = searchCategory;
    }

    @Override
    public final Object getRefreshKey(PagingState pagingState) {
        // Derives the key from the page nearest the anchor: a page with prevKey 2 gives 3, and a
        // first page with no prevKey but nextKey 2 gives 1. With no anchor, or neither key, it
        // returns null.
        Number number = pagingState.anchorPosition;
        if (number != null) {
            int intValue = number.intValue();
            PagingSource.LoadResult.Page closestPageToPosition = pagingState.closestPageToPosition(intValue);
            if (closestPageToPosition != null) {
                Integer prevKey = (Integer) closestPageToPosition.prevKey;
                if (prevKey != null) {
                    return prevKey.intValue() + 1;
                }
            }
            PagingSource.LoadResult.Page closestPageToPosition2 = pagingState.closestPageToPosition(intValue);
            if (closestPageToPosition2 != null) {
                Integer nextKey = (Integer) closestPageToPosition2.nextKey;
                if (nextKey != null) {
                    return nextKey.intValue() - 1;
                }
            }
        }
        return null;
    }

    @Override
    public final Object load(PagingSource.LoadParams loadParams, ContinuationImpl continuation) {
        Integer num = (Integer) loadParams.getKey();
        // A null key means the first load, which starts at page 1.
        int intValue = num != null ? num.intValue() : 1;
        Object obj = ServiceLocator.get(CoroutineDispatcher.class);
        SearchResultPageLoader searchResultPageLoader = new SearchResultPageLoader(this.query, this.repository, intValue, null);
        return BuildersKt.withContext((CoroutineContext) obj, searchResultPageLoader, continuation);
    }
}
