/*
 * Creates a new Pager for a PagingViewModel on each invoke, configured from the model's pageSize()
 * and initialPage() and using the model's pager field as its last argument.
 */
package app.viewmodel;

import functions.Function0;
import paging.Pager;
import paging.PagingConfig;

public final class PagerFlowProvider implements Function0 {
    public final PagingViewModel this_run;

    public PagerFlowProvider(PagingViewModel pagingViewModel) {
        this.this_run = pagingViewModel;
    }

    @Override
    public final Object invoke() {
        PagingViewModel viewModel = this.this_run;
        int pageSize = viewModel.pageSize();
        int initialPage = viewModel.initialPage();
        PagingConfig pagingConfig = new PagingConfig(pageSize, initialPage, viewModel.pageSize(), 48);
        return new Pager<>(pagingConfig, null, viewModel.pager);
    }
}
