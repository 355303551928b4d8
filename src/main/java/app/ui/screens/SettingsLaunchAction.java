/*
 * Action that starts the feedback submission work. Each c() call builds a new SubmitFeedbackAction
 * from the captured preferences view model, state, context and navigator, plus a trailing null,
 * and passes it to f_2.c on the stored scope. The method returns b0_2.a straight away.
 */
package app.ui.screens;

import android.content.Context;

import com.cytavio.kinoriumapp.presentation.view.fragments.settings.SettingsScreenKt.SubmitFeedbackAction;

import app.viewmodel.PreferencesViewModel;

import f6.a1_2;

import i1.w1_2;

import jn.b0_2;

import yn.a_2;

import yq.f_2;
import yq.h0_2;

public final class SettingsLaunchAction implements a_2 {
    public final h0_2 scope;
    public final PreferencesViewModel settings;
    public final w1_2 state;
    public final Context context;
    public final a1_2 navigator;

    public SettingsLaunchAction(h0_2 scope, PreferencesViewModel settings, w1_2 mutableState, Context context, a1_2 navigator) {
        this.scope = scope;
        this.settings = settings;
        this.state = mutableState;
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public final Object c() {
        // A new SubmitFeedbackAction is created per call, so repeated clicks start separate runs
        // in the same scope.
        f_2.c(this.scope, null, null, new SubmitFeedbackAction(this.settings, this.state, this.context, this.navigator, null), 3);
        return b0_2.a;
    }
}
