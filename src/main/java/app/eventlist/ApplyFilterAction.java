/*
 * Callback that turns one FilterPiece into a filter of its own with fromPieces. It merges that
 * filter into the stored base filter and passes the result to the fragment's applyFilter.
 */
package app.eventlist;

import app.extension.FilterFactoryKt;
import com.cytavio.domain.entities.filter.Filter;
import com.cytavio.domain.entities.filter.FilterPiece;
import com.cytavio.kinoriumapp.extension.FilterImpl;
import com.cytavio.kinoriumapp.presentation.view.fragments.eventlist.EventListFilterFragment;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ApplyFilterAction implements Function1<FilterPiece<?>, Unit> {
    public final EventListFilterFragment fragment;
    public final Filter filter;
    public ApplyFilterAction(EventListFilterFragment fragment, Filter filter) {
        this.fragment = fragment;
        this.filter = filter;
    }

    @Override
    public final Unit invoke(FilterPiece<?> p1) {
        FilterImpl fieldFilter = FilterFactoryKt.fromPieces(
                CollectionsKt.listOf(p1)
        );

        // The filter field is final and is never reassigned here. Every call therefore merges its
        // piece into the same base filter object.
        fragment.applyFilter(this.filter.merged(fieldFilter));
        return Unit.INSTANCE;
    }
}
