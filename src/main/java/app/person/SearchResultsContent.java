/*
 * Calls SortFilterBar.FilterSection again with the stored view model, state and modifier each time
 * the composer invokes this lambda.
 */
package app.person;

import i1.c3_2;

public final class SearchResultsContent implements yn.Function2 {
    public final app.viewmodel.SortFilterViewModel source;
    public final i1.MutableState lazyState;
    public final w1.Modifier modifier;
    public final int changedFlags;
    public final int defaultFlags;

    public SearchResultsContent(app.viewmodel.SortFilterViewModel sortFilterViewModel, i1.MutableState mutableState, w1.Modifier modifier, int changedFlags, int defaultFlags) {
        this.source = sortFilterViewModel;
        this.lazyState = mutableState;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer $composer = (i1.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORs 1 into changedFlags before c3_2.s, so 4 becomes 5; defaultFlags is passed on
        // unchanged as the last argument.
        int $changed = c3_2.s(this.changedFlags | 1);
        SortFilterBar.FilterSection(this.source, this.lazyState, this.modifier, $composer, $changed, this.defaultFlags);
        return jn.Unit.INSTANCE;
    }
}
