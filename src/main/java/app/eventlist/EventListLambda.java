/*
 * Compose content function that re-renders the captured EventListFragment through its
 * renderContent method, supplying a changed mask and the current Composer.
 */
package app.eventlist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.cytavio.kinoriumapp.presentation.view.fragments.eventlist.EventListFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class EventListLambda implements Function2 {
    public final EventListFragment fragment;

    public EventListLambda(EventListFragment fragment, int flags) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        // The incoming changed mask is discarded. A fixed value is run through updateChangedFlags
        // instead.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        // renderContent takes the mask first and the Composer second.
        this.fragment.renderContent(updatedFlags, composer);
        return Unit.INSTANCE;
    }
}
