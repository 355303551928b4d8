/*
 * Builds the title input of the directory edit dialog. When the group is not skipped, it reads the
 * title from the captured directory state and derives a 17 sp text style from two
 * composition-local values. It wraps the base modifier first with a remembered callback over
 * focusState, then with the focus requester. Three lambdas are cached in the composer's remembered
 * slots in a fixed order, and everything is passed to q0.s_2.a; otherwise the group is skipped.
 */
package app.ui.userdirectory;

import am.NavigatorLambda;

import b2.FocusRequester;

import c0.ClickHandler;

import app.wrappers.ad_2;
import app.wrappers.bd_2;
import app.wrappers.l0_2;
import app.wrappers.n0_2;

import com.cytavio.domain.entities.UserDirectory;

import d2.SolidColor;

import factory.TextStyle;

import i1.Composer;
import i1.MutableState;
import i1.State;

import jn.Unit;

import q0.g2_2;
import q0.h2_2;

import v3.TextUnitKt;

import w1.Modifier;

import x2.o3_2;

import yn.Function1;
import yn.Function2;

public final class UserDirectoryTitleContent implements Function2 {
    public final MutableState directoryState;
    public final FocusRequester focusRequester;
    public final o3_2 controller;
    public final MutableState focusState;

    public UserDirectoryTitleContent(
            MutableState directoryState, FocusRequester focusRequester, o3_2 controller, MutableState focusState) {
        this.directoryState = directoryState;
        this.focusRequester = focusRequester;
        this.controller = controller;
        this.focusState = focusState;
    }

    // Title text field of the directory edit dialog.
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer)composerObject;
        int changed = (Integer)changedObject;
        // The two arguments are the lowest bit of the incoming mask and whether its low two bits
        // differ from 2; for example, changed 2 gives 0 and false, and changed 3 gives 1 and true.
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            State states = this.directoryState;
            String string = ((UserDirectory)states.getValue()).getTitle();
            // The base style is taken from one composition-local value and combined through
            // TextStyle.b with a colour from another local and a 17 sp size; the remaining
            // arguments are passed as given.
            TextStyle textStyle = ((ad_2)composer.consume(bd_2.b)).g;
            long fontSize = TextUnitKt.getSp(17);
            TextStyle textStyle2 = TextStyle.b(
                    textStyle,
                    ((l0_2)composer.consume(n0_2.a)).f(),
                    fontSize,
                    null,
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    16777212);
            // Remembered slots are read by position, so this read and the two below must stay in
            // the same order on every composition; reordering them would hand one cached lambda to
            // another's slot.
            Object objectRememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.Empty;
            // Built on the first composition only and then reused, since no input is checked for
            // changes before this callback.
            if (objectRememberedValue == empty) {
                objectRememberedValue = new ClickHandler(1, focusState);
                composer.updateRememberedValue(objectRememberedValue);
            }
            Function1 focusCallback = (Function1)objectRememberedValue;
            Modifier eventModifier = b2.e_2.a(
                    Modifier.Companion.n,
                    focusCallback);
            Modifier textFieldModifier = b2.d0_2.a(
                    eventModifier,
                    this.focusRequester);
            SolidColor solidColor = new SolidColor(
                    c3.a_2.a(com.cytavio.kinoriumapp.R.color.yellow2, composer));
            h2_2 keyboardOptions = new h2_2(
                    1, 7, 115);
            o3_2 currentController = controller;
            // Rebuilt whenever the controller differs from the one recorded at the last
            // composition, so the cached keyboard callback follows the current controller.
            boolean controllerChanged = composer.changed(currentController);
            Object objectRememberedValue2 = composer.rememberedValue();
            if (controllerChanged || objectRememberedValue2 == empty) {
                objectRememberedValue2 = new NavigatorLambda(2, currentController);
                composer.updateRememberedValue(objectRememberedValue2);
            }
            Function1 callback = (Function1)objectRememberedValue2;
            g2_2 keyboardActions = new g2_2(
                    callback, null, null, 62);
            boolean statesChanged = composer.changed(states);
            Object objectRememberedValue3 = composer.rememberedValue();
            // Same pattern for the edit handler: a new DirectoryEditor over the directory state is
            // cached whenever that state object changes.
            if (statesChanged || objectRememberedValue3 == empty) {
                objectRememberedValue3 = new DirectoryEditor(0, states);
                composer.updateRememberedValue(objectRememberedValue3);
            }
            // The current title goes in first, with the remembered DirectoryEditor as the
            // one-argument callback beside it; the integers after the composer are passed as
            // given.
            q0.s_2.a(string, (Function1)objectRememberedValue3, textFieldModifier, false, textStyle2, keyboardOptions, keyboardActions, true, 0, 0, null, null, null, solidColor, null, composer, 102236160, 0, 48664);
        } else {
            // When skipping, nothing is recomputed and the remembered slots are not touched, so
            // they keep their values for the next full composition.
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
