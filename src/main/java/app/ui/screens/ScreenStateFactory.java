/*
 * Builds a new SettingsNavGraph on each call. It combines the current values of four observed
 * states with the view models, callbacks, resources and navigator captured at construction. The
 * states are read inside invoke, so each call sees the latest config, theme, user and section
 * list. The fifth state is never read here; it is wrapped in a mode-0 SettingsValueSetter, which
 * gives the graph a callback that writes a boolean into that state.
 */
package app.ui.screens;

import app.auth2.AuthSubmitViewModel2;
import app.model.User;
import app.viewmodel.NotificationSettingsViewModel;
import app.viewmodel2.LoadUserMovieDataViewModel;
import app.viewmodel2.SettingsViewModel;
import app.auth2.RegistrationViewModel;
import com.cytavio.domain.entities.Theme;
import f6.Navigator;
import f6.ResourceProvider;
import i1.MutableState;
import i1.State;
import settings.AppConfig;
import yn.Callback;
import yn.Function0;

import java.util.List;

public final class ScreenStateFactory implements Function0 {
    public final AuthSubmitViewModel2 viewModel;
    public final SettingsViewModel interactor;
    public final NotificationSettingsViewModel mapper;
    public final RegistrationViewModel filter;
    public final LoadUserMovieDataViewModel source;
    public final MutableState themeState;
    public final Function0 provider;
    public final Callback callback;
    public final ResourceProvider resources;
    public final Navigator navigator;
    /**
     * Read on every invoke: A as the app config, B as the theme, C as the user, D as the section
     * list.
     */
    public final State stateA;
    public final State stateB;
    public final State stateC;
    public final State stateD;
    /**
     * Never read here; only wrapped as a boolean setter for the graph.
     */
    public final MutableState stateE;

    /**
     * The four read-only states are supplied as MutableState but only read through the State
     * interface.
     */
    public ScreenStateFactory(AuthSubmitViewModel2 authSubmitViewModel2, SettingsViewModel settingsViewModel, NotificationSettingsViewModel notificationSettingsViewModel, RegistrationViewModel registrationViewModel, LoadUserMovieDataViewModel loadUserMovieDataViewModel, MutableState mutableState, Function0 function0, Callback callback, ResourceProvider resourceProvider, Navigator navigator, MutableState state, MutableState state2, MutableState state3, MutableState state4, MutableState mutableState2) {
        this.viewModel = authSubmitViewModel2;
        this.interactor = settingsViewModel;
        this.mapper = notificationSettingsViewModel;
        this.filter = registrationViewModel;
        this.source = loadUserMovieDataViewModel;
        this.themeState = mutableState;
        this.provider = function0;
        this.callback = callback;
        this.resources = resourceProvider;
        this.navigator = navigator;
        this.stateA = state;
        this.stateB = state2;
        this.stateC = state3;
        this.stateD = state4;
        this.stateE = mutableState2;
    }

    @Override
    public final Object invoke() {
        // Each cast assumes the state holds that type. A wrong type throws ClassCastException,
        // while a null value is passed on unchanged.
        AppConfig config = (AppConfig) this.stateA.getValue();
        Theme theme = (Theme) this.stateB.getValue();
        User user = (User) this.stateC.getValue();
        List sections = (List) this.stateD.getValue();
        // The argument order differs from the field order. Several arguments share a type, so a
        // swap would still compile; keep it matched to the graph's constructor.
        return new SettingsNavGraph(user, sections, this.interactor, config, theme, this.resources, this.mapper, this.provider, this.viewModel, this.callback, this.navigator, this.filter, this.themeState, new SettingsValueSetter(0, this.stateE), this.source);
    }
}
