/*
 * Replays PersonHeaderKt.renderItem with the captured person, visibility flag, Navigator, state
 * and modifier whenever invoked with a Composer.
 */
package app.person;

import app.model.PersonHeaderItem;

import core.Unit;

import functions.Function2;

import navigation.Navigator;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.MutableState;

import app.compose3.Modifier;

public final class PersonRatingContent implements Function2 {

    public final PersonHeaderItem person;
    /**
     * A plain boolean captured once, so a different value reaches renderItem only through a new
     * instance.
     */
    public final boolean visible;
    public final Navigator navigator;
    public final MutableState state;
    public final Modifier modifier;

    public PersonRatingContent(PersonHeaderItem person, boolean visible, Navigator navigator, MutableState state, Modifier modifier, int changedFlags) {
        this.person = person;
        this.visible = visible;
        this.navigator = navigator;
        this.state = state;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // The flags passed on are always updateChangedFlags(3073), whatever value reached the
        // constructor.
        int flags = ComposeUtils.updateChangedFlags(3073);
        PersonHeaderKt.renderItem(this.person, this.visible, this.navigator, this.state, this.modifier, composer, flags);
        return Unit.INSTANCE;
    }
}
