package app.ui.screens;

import app.model.ExternalUser;
import app.model.ImportRequest;

import app.viewmodel2.LoadUserMovieDataViewModel;

import f6.d0_2;

import i1.c3_2;

import jn.b0_2;

import yn.p_2;

/**
 * Forwards the import request, the external user, the loading view model and the navigator,
 * together with the composer, to ImportScreen. The incoming integer is only unboxed, and c3_2.s(1)
 * is the changed value.
 */
public final class ScreenLayoutContent implements p_2 {
    public final ImportRequest viewModel;
    public final ExternalUser api;
    public final LoadUserMovieDataViewModel repo;
    public final d0_2 navigator;

    public ScreenLayoutContent(ImportRequest viewModel, ExternalUser api, LoadUserMovieDataViewModel repo, d0_2 navigator, int changed) {
        this.viewModel = viewModel;
        this.api = api;
        this.repo = repo;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The constructor's final integer is not forwarded; this call always passes c3_2.s(1).
        ImportScreenKt.ImportScreen(this.viewModel, this.api, this.repo, this.navigator, (i1.p_2) obj, c3_2.s(1));
        return b0_2.a;
    }
}
