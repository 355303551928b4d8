/*
 * Returns a new PagingSourceImpl bound to the given PagingViewModel each time it is invoked, never
 * reusing an earlier one.
 */
package app.viewmodel;

import functions.Function0;

public final class PagingSourceFactoryProvider implements Function0 {
    public final PagingViewModel this_run;

    public PagingSourceFactoryProvider(PagingViewModel pagingViewModel) {
        this.this_run = pagingViewModel;
    }

    @Override
    public final Object invoke() {
        return new PagingSourceImpl(this.this_run);
    }
}
