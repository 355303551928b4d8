/*
 * Captures a filter and three no-argument callbacks so the filter bar can be drawn later through
 * the Function2 entry point, which supplies the composer and a changed value.
 */
package movielist;

import com.cytavio.domain.entities.filter.Filter;

import i1.Composer;
import i1.c3_2;
import jn.Unit;
import yn.Function0;
import yn.Function2;

public final class FilterSectionComposable implements Function2 {
    public final Filter filter;
    public final Function0 onApply;
    public final Function0 onReset;
    public final Function0 onClear;

    public FilterSectionComposable(Filter filter, Function0 onApply, Function0 onReset,
            Function0 onClear, int changed) {
        this.filter = filter;
        this.onApply = onApply;
        this.onReset = onReset;
        this.onClear = onClear;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).getClass();
        // Passes the captured filter, the callbacks and the composer to renderFilterBar, with
        // flags from updateChangedFlags applied to the constant 1.
        FilterBarKt.renderFilterBar(this.filter, this.onApply, this.onReset, this.onClear, composer,
                c3_2.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
