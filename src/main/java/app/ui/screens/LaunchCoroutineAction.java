/*
 * Holds everything the import flow needs: the scope, the import page, the loading view model, the
 * import request, five MutableState holders, a Context and a NavController. Each invoke() call
 * launches a new coroutine in the stored scope with an empty context and default start, and that
 * coroutine runs ImportActionCoroutine with all the captured values. Repeated calls therefore
 * start separate, concurrent runs that share the same state holders.
 */
package app.ui.screens;

import android.content.Context;

import app.model.ImportRequest;

import app.viewmodel2.LoadUserMovieDataViewModel;

import androidx.navigation.NavController;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class LaunchCoroutineAction implements Function0<Unit> {
    /**
     * Every coroutine is launched in this scope, so each run lives only as long as the scope does.
     */
    public final CoroutineScope scope;
    public final ImportPage viewModel;
    public final LoadUserMovieDataViewModel repo;
    public final ImportRequest prefs;
    public final MutableState visible;
    public final MutableState loading;
    public final MutableState error;
    public final Context context;
    public final MutableState selected;
    public final MutableState query;
    public final NavController navigator;

    /**
     * All eleven values are only stored here; nothing runs until invoke().
     */
    public LaunchCoroutineAction(CoroutineScope scope, ImportPage viewModel, LoadUserMovieDataViewModel repo, ImportRequest prefs, MutableState visible, MutableState loading, MutableState error,
            Context context, MutableState selected, MutableState query, NavController navigator) {
        this.scope = scope;
        this.viewModel = viewModel;
        this.repo = repo;
        this.prefs = prefs;
        this.visible = visible;
        this.loading = loading;
        this.error = error;
        this.context = context;
        this.selected = selected;
        this.query = query;
        this.navigator = navigator;
    }

    @Override
    public final Unit invoke() {
        // The launched job is dropped, and invoke() returns Unit regardless.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ImportActionCoroutineKt.ImportActionCoroutine(this.viewModel, this.repo, this.prefs, this.visible, this.loading, this.error, this.context, this.selected, this.query, this.navigator, continuation));
        // invoke returns once the coroutine is launched, so the import may still be running, or
        // not yet started, when the caller continues.
        return Unit.INSTANCE;
    }
}
