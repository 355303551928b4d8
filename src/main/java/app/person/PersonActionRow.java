/*
 * Composable body for an expandable info row: it skips when the composer allows, otherwise
 * remembers a click and a long-click handler tied to selectedState and draws
 * PersonHeaderComposables.PersonInfoItem with an arrow rotation taken from that state.
 */
package app.person;

import app.movie.fragment.MovieOrPhotoSupplier;

import core.Unit;

import functions.Function0;
import functions.Function2;

import graphics.ImageState;

import runtime.Composer;
import runtime.MutableState;

import java.util.List;

public final class PersonActionRow implements Function2 {

    public final String label;
    public final ImageState textStyle;
    public final int maxLines;
    public final List items;
    public final List icons;
    public final MutableState selectedState;
    public final Function0 onClick;

    public PersonActionRow(String label, ImageState textStyle, int maxLines, List items, List icons, MutableState selectedState, Function0 onClick) {
        this.label = label;
        this.textStyle = textStyle;
        this.maxLines = maxLines;
        this.items = items;
        this.icons = icons;
        this.selectedState = selectedState;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        // When shouldExecute returns false the whole group is skipped via skipToGroupEnd, keeping
        // the previous output.
        if (composer.shouldExecute(changed & 1, (changed & 3) != 2)) {
            MutableState selectedState = this.selectedState;
            // Selected true gives 90 degrees and false gives -90; the state must hold a Boolean.
            float rotation = ((Boolean) selectedState.getValue()).booleanValue() ? 90.0F : -90.0F;

            Function0 onClick = this.onClick;
            // The non-short-circuit | makes both changed calls run on every pass, so the composer
            // sees the same sequence of checks each time.
            boolean invalid = composer.changed(onClick) | composer.changed(selectedState);
            Object clickHandler = composer.rememberedValue();
            Object empty = Composer.Companion.Empty;
            // The handler is rebuilt when either input changed or nothing was remembered yet
            // (Empty); otherwise the stored ClickHandlerAction is reused.
            if (invalid || clickHandler == empty) {
                clickHandler = new ClickHandlerAction(onClick, selectedState);
                composer.updateRememberedValue(clickHandler);
            }
            Function0 onItemClick = (Function0) clickHandler;

            boolean stateChanged = composer.changed(selectedState);
            Object longClickHandler = composer.rememberedValue();
            // The long-click handler depends only on selectedState, so only its change or an empty
            // slot rebuilds it.
            if (stateChanged || longClickHandler == empty) {
                longClickHandler = new MovieOrPhotoSupplier(1, selectedState);
                composer.updateRememberedValue(longClickHandler);
            }
            Function0 onLongClick = (Function0) longClickHandler;

            // No subtitle is passed and the row is always enabled; the rotation fills
            // PersonInfoItem's float argument.
            PersonHeaderComposables.PersonInfoItem(this.label, null, this.textStyle, this.maxLines, this.items, this.icons, rotation, true, onItemClick, onLongClick, composer, 12583424, 2);
        } else {
            composer.skipToGroupEnd();
        }

        return Unit.INSTANCE;
    }
}
