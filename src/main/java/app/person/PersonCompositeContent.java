/*
 * Repeats a StateReporterCollector.ToolbarStateReporter call with the captured PagingState, key,
 * MutableState and click callback whenever it is invoked with a Composer.
 */
package app.person;

import core.Unit;

import functions.Function1;
import functions.Function2;

import paging.PagingState;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.MutableState;

public final class PersonCompositeContent implements Function2 {
    public final PagingState state;
    public final Object key;
    public final MutableState modifier;
    public final Function1 onClick;
    public final int changedFlags;

    public PersonCompositeContent(PagingState state, Object key
            , MutableState modifier, Function1 onClick, int changedFlags) {
        this.state = state;
        this.key = key;
        this.modifier = modifier;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        StateReporterCollector.ToolbarStateReporter
                (this.state, this.key, this.modifier, this.onClick, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
