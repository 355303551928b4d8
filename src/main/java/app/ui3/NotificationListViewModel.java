/*
 * Adds an on/off switch and a call counter to AbstractActionRunner, and decides whether work is
 * already under way from the state held by the repository's limiter.
 */
package app.ui3;

import android.os.Parcelable;

import app.core.RepoResultUseCase;
import app.core.UiState;

public abstract class NotificationListViewModel<
        RepoType,
        RawType,
        Type extends Parcelable> extends app.ui3.AbstractActionRunner {

    public final RepoResultUseCase<RepoType, RawType, Type> repository;

    public int count = 0;

    public boolean enabled = true;

    public NotificationListViewModel(
            final RepoResultUseCase<RepoType, RawType, Type> repository
    ) {
        super();

        this.repository = repository;
    }

    @java.lang.Override
    public final void run() {

        if (isLoaded() || !enabled) {
            return;
        }

        // count rises only for calls that pass both checks, just before super.run checks isLoaded
        // once more and starts the action.
        count++;


        super.run();

    }

    @java.lang.Override
    public final java.lang.Object c() {
        run();
        return jn.b0_2.a;
    }

    @java.lang.Override
    public final boolean isLoaded() {
        // Loading while the first reported state is the loading one
        Object firstEntry = kn.t_2.U(repository.limiter.a());
        // A null or any non-Loading value gives false, so run goes ahead.
        return firstEntry instanceof UiState.Loading;
    }
}
