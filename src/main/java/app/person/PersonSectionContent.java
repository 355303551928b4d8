/*
 * Replays SelectBoxKt.ExpandableList with the captured item list, selected index, state, click
 * callback and modifier each time it is invoked with a Composer.
 */
package app.person;

import core.Unit;

import functions.Function1;
import functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.MutableState;

import app.compose3.Modifier;

import java.util.ArrayList;

public final class PersonSectionContent implements Function2 {

    public final ArrayList items;
    public final int index;
    public final MutableState state;
    public final Function1 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public PersonSectionContent(ArrayList items, int index, MutableState state, Function1 onClick, Modifier modifier, int changedFlags) {
        this.items = items;
        this.index = index;
        this.state = state;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // As in the other replay lambdas here, bit 0 is set on the captured flags before
        // updateChangedFlags, and changedArg is not read.
        int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        SelectBoxKt.ExpandableList(this.items, this.index, this.state, this.onClick, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
