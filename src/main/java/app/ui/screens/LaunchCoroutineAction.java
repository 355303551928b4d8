package app.ui.screens;

import android.content.Context;

import app.model.ImportRequest;

import app.viewmodel2.LoadUserMovieDataViewModel;

import f6.d0_2;

import i1.w1_2;

import jn.b0_2;

import yn.a_2;

import yq.f_2;
import yq.h0_2;

/**
 * Each invocation starts the import flow in scope. It passes all captured state holders, the
 * context and the navigator to a fresh ImportActionCoroutine.
 */
public final class LaunchCoroutineAction implements a_2 {
    public final h0_2 scope;
    public final ImportViewModelContract viewModel;
    public final LoadUserMovieDataViewModel repo;
    public final ImportRequest prefs;
    public final w1_2 visible;
    public final w1_2 loading;
    public final w1_2 error;
    public final Context context;
    public final w1_2 selected;
    public final w1_2 query;
    public final d0_2 navigator;

    public LaunchCoroutineAction(h0_2 scope, ImportViewModelContract viewModel, LoadUserMovieDataViewModel repo, ImportRequest prefs, w1_2 visible, w1_2 loading, w1_2 error,
            Context context, w1_2 selected, w1_2 query, d0_2 navigator) {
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
    public final Object c() {
        // The result of f_2.c is dropped, and c() returns b0_2.a regardless.
        f_2.c(this.scope, null, null, new ImportActionCoroutine(this.viewModel, this.repo, this.prefs, this.visible, this.loading, this.error, this.context, this.selected, this.query, this.navigator, null), 3);
        return b0_2.a;
    }
}
