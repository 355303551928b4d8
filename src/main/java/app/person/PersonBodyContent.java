/*
 * Stores the arguments of a PersonContent call so that invoking it with a Composer repeats that
 * call; only the composer argument is read.
 */
package app.person;

import composable.ComposableLambda;

import core.Unit;

import functions.Function2;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.MutableState;

import app.compose3.Modifier;

/**
 * Restart lambda that calls PersonContent again with the captured arguments.
 */
public final class PersonBodyContent implements Function2 {

    public final Modifier modifier;
    public final MutableState state;
    public final ComposableLambda content;
    public final Function2 footer;
    /**
     * changedFlags gets bit 0 set and goes through updateChangedFlags on each invoke, while
     * defaultFlags is passed on as stored.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public PersonBodyContent(Modifier modifier, MutableState state, ComposableLambda content, Function2 footer, int changedFlags, int defaultFlags) {
        this.modifier = modifier;
        this.state = state;
        this.content = content;
        this.footer = footer;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Flags are recomputed on every invoke from the captured value, never from changedArg.
        int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        PersonContentKt.PersonContent(this.modifier, this.state, this.content, this.footer, composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
