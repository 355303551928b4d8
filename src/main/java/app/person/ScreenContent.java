/*
 * Calls AmpluaListLayout.AmpluaList again with all eight stored arguments each time the composer
 * invokes this lambda.
 */
package app.person;

import i1.c3_2;

public final class ScreenContent implements yn.Function2 {
    public final AmpluaListLayoutState state;
    public final u1.d0_2 selection;
    public final float width;
    public final int flags;
    public final float height;
    public final k0.n0_2 scrollState;
    public final app.viewmodel.SortFilterViewModel source;
    public final i1.MutableState lazyState;
    public final int changedFlags;

    public ScreenContent(AmpluaListLayoutState state, u1.d0_2 selection, float width, int flags, float height, k0.n0_2 scrollState, app.viewmodel.SortFilterViewModel sortFilterViewModel, i1.MutableState mutableState, int changedFlags) {
        this.state = state;
        this.selection = selection;
        this.width = width;
        this.flags = flags;
        this.height = height;
        this.scrollState = scrollState;
        this.source = sortFilterViewModel;
        this.lazyState = mutableState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer $composer = (i1.Composer) composerArg;
        ((Integer) changedArg).intValue();
        // ORs 1 into the captured flags before c3_2.s; for example, changedFlags 6 becomes 7 and 7
        // stays 7. changedArg does not affect the result.
        int $changed = c3_2.s(this.changedFlags | 1);
        AmpluaListLayout.AmpluaList(this.state, this.selection, this.width, this.flags, this.height, this.scrollState, this.source, this.lazyState, $composer, $changed);
        return jn.Unit.INSTANCE;
    }
}
