/*
 * Replays a SelectBoxKt.ExpandableListContent call with the captured items, click callback,
 * content lambda, state, modifier and index each time it is invoked with a Composer.
 */
package app.person;

import composable.ComposableLambda;

import core.Unit;

import functions.Function1;
import functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.MutableState;

import app.compose3.Modifier;

import java.util.ArrayList;

public final class PersonPinnedSection implements Function2 {

    public final ArrayList items;
    public final Function1 onClick;
    public final ComposableLambda content;
    public final MutableState state;
    public final Modifier modifier;
    /**
     * Boxed Integer, passed to ExpandableListContent as is, so a null reaches that call unchanged.
     */
    public final Integer index;
    public final int changedFlags;

    public PersonPinnedSection(ArrayList items, Function1 onClick, ComposableLambda content, MutableState state, Modifier modifier, Integer index, int changedFlags) {
        this.items = items;
        this.onClick = onClick;
        this.content = content;
        this.state = state;
        this.modifier = modifier;
        this.index = index;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Flags come from the captured changedFlags with bit 0 set, not from changedArg, which is
        // never read.
        int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        SelectBoxKt.ExpandableListContent(this.items, this.onClick, this.content, this.state, this.modifier, this.index, composer, flags);
        return Unit.INSTANCE;
    }
}
