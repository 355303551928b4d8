/*
 * Re-runs PersonHeaderComposables.ChipList with a captured item list when called with a Composer;
 * only the composer argument is read and the flags come from the captured value.
 */
package app.person;

import core.Unit;

import functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;

import java.util.List;

public final class ChipListContent implements Function2 {

    public final List items;
    public final int changedFlags;

    public ChipListContent(List items, int changedFlags) {
        this.items = items;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 0 is set on the captured flags before updateChangedFlags, as in the other replay
        // lambdas here.
        PersonHeaderComposables.ChipList(this.items, composer, ComposeUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
