/*
 * Returns the flow of the Pager held by the view model's pagerFlow$delegate, passed through
 * cachedIn with the view model's scope.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelKt;

import functions.Function0;
import paging.CachedPagingDataKt;
import paging.Pager;

public final class PagingFlowProvider implements Function0 {
    public final PagingViewModel this_run;

    public PagingFlowProvider(PagingViewModel pagingViewModel) {
        this.this_run = pagingViewModel;
    }

    @Override
    public final Object invoke() {
        PagingViewModel viewModel = this.this_run;
        // pagerFlow$delegate must yield a Pager, or the cast throws ClassCastException.
        return CachedPagingDataKt.cachedIn(((Pager) viewModel.pagerFlow$delegate.getValue()).flow, ViewModelKt.getViewModelScope(viewModel));
    }
}
