/*
 * Replays PersonScreenKt.showPersonScreen with a MovieListViewModel, SortFilterViewModel,
 * Preferences, RateDialogState, Navigator and back callback whenever invoked with a Composer.
 */
package app.person;

import app.ui.ratedialog.RateDialogState;
import app.viewmodel.MovieListViewModel;
import app.viewmodel.SortFilterViewModel;

import com.cytavio.kinoriumapp.preferences.Preferences;

import core.Unit;

import functions.Function1;
import functions.Function2;

import navigation.Navigator;

import runtime.ComposeUtils;
import runtime.Composer;

public final class PersonScreenContent implements Function2 {

    public final MovieListViewModel viewModel;
    /**
     * navigator holds a SortFilterViewModel, session a RateDialogState and scope a Navigator; they
     * go to showPersonScreen in the field order.
     */
    public final SortFilterViewModel navigator;
    public final Preferences preferences;
    public final RateDialogState session;
    public final Navigator scope;
    public final Function1 onBack;

    public PersonScreenContent(MovieListViewModel viewModel, SortFilterViewModel navigator,
                               Preferences preferences, RateDialogState session,
                               Navigator scope, Function1 onBack, int changedFlags) {
        this.viewModel = viewModel;
        this.navigator = navigator;
        this.preferences = preferences;
        this.session = session;
        this.scope = scope;
        this.onBack = onBack;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Flags are always updateChangedFlags(1), whatever reached the constructor or changedArg
        // holds.
        int flags = ComposeUtils.updateChangedFlags(1);
        PersonScreenKt.showPersonScreen(viewModel, navigator, preferences, session, scope, onBack, composer, flags);
        return Unit.INSTANCE;
    }
}
