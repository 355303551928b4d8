/*
 * Captures every argument of a PersonContentKt.FoldableTextWithCounter call, including both flag
 * words, and replays the call with the Composer it is given. The composer is the only input read
 * at invoke time; the changed argument is not consulted. All fields are final, so each replay uses
 * the same values, while isExpanded, being a MutableState, can still change between replays.
 */
package app.person;

import composable.ComposableLambda;

import core.Unit;

import functions.Function0;
import functions.Function2;

import graphics.ImageState;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.MutableState;

import app.compose3.Modifier;

import java.util.List;

/**
 * Restart lambda that calls PersonContentKt.FoldableTextWithCounter again with the captured arguments when
 * its scope recomposes.
 */
public final class PersonDetailsContent implements Function2 {

    public final String name;
    public final Modifier modifier;
    public final MutableState isExpanded;
    public final ImageState textStyle;
    public final int maxLines;
    public final List items;
    public final List extras;
    public final Function0 onClick;
    public final ComposableLambda content;
    /**
     * Combined with bit 0 and passed through updateChangedFlags before each replay.
     */
    public final int changedFlags;
    /**
     * Passed on unchanged, unlike changedFlags.
     */
    public final int defaultFlags;

    public PersonDetailsContent(String name, Modifier modifier, MutableState isExpanded,
                                ImageState textStyle, int maxLines,
                                List items, List extras,
                                Function0 onClick, ComposableLambda content,
                                int changedFlags, int defaultFlags) {
        this.name = name;
        this.modifier = modifier;
        this.isExpanded = isExpanded;
        this.textStyle = textStyle;
        this.maxLines = maxLines;
        this.items = items;
        this.extras = extras;
        this.onClick = onClick;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int flags = ComposeUtils.updateChangedFlags(this.changedFlags | 1);
        // The argument order here must match FoldableTextWithCounter's parameter list, with
        // composer, flags and defaultFlags last.
        PersonContentKt.FoldableTextWithCounter(this.name, this.modifier, this.isExpanded, this.textStyle, this.maxLines,
                this.items, this.extras, this.onClick, this.content,
                composer, flags, this.defaultFlags);
        return Unit.INSTANCE;
    }
}
