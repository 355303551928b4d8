/*
 * Keeps EpisodeListViewModel.toggleHideWatched's progress across its suspensions. invokeSuspend
 * stores the resumed value and re-enters the static toggleHideWatched with the view model and this
 * object.
 */
package app.viewmodel;

import internal.ContinuationImpl;
import internal.DebugMetadata;
import preferences.EncryptedPreferenceProperty;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.EpisodeListViewModel", f = "EpisodeListViewModel.kt", l = {97, 97}, m = "toggleHideWatched", v = 1)
public final class ToggleHideWatchedContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    // The encrypted preference property saved here between steps.
    public EncryptedPreferenceProperty owner;
    public final EpisodeListViewModel viewModel;

    public ToggleHideWatchedContinuation(EpisodeListViewModel episodeListViewModel, ContinuationImpl continuation) {
        super(continuation);
        viewModel = episodeListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags a resumption; the lower bits keep the step number.
        state |= Integer.MIN_VALUE;
        return EpisodeListViewModel.toggleHideWatched(viewModel, this);
    }
}
