/*
 * Runs one of two actions chosen by kind. Kind 0 navigates the stored Navigator to the
 * "settings/feedback" route and returns Unit. Any other kind reads a Callback0 from a MutableState
 * and returns that callback's result as a StateValue.
 */
package app.ui.screens;

import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsFragment;

import callbacks.Callback0;

import core.Unit;

import nav.Navigator;

import runtime.MutableState;

import values.StateValue;

public final class FeedbackSettingsAction implements Callback0 {
    public final int kind;
    /**
     * The type of target must match kind: a Navigator for 0, or a MutableState holding a Callback0
     * otherwise. A mismatch fails the cast only when invoke runs.
     */
    public final Object target;

    @Override // callbacks.Callback0
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Navigator navigator = (Navigator) target;
                SettingsFragment.Section section = SettingsFragment.Section.FEEDBACK;
                Navigator.navigate(navigator, "settings/feedback");
                return Unit.INSTANCE;
            }
            default: {
                Callback0 callback0 = (Callback0) ((MutableState) target).getValue();
                return (StateValue) callback0.invoke();
            }
        }
    }

    public FeedbackSettingsAction(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
