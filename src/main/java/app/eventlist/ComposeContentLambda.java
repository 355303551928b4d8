/*
 * Compose content function that renders EventListFilterContent. It passes the five values captured
 * at construction plus the Composer supplied on each invocation.
 */
package app.eventlist;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.auth4.UserManager;
import app.viewmodel.EventListViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import navigation.Navigator;

public final class ComposeContentLambda implements Function2 {
    public final EventListViewModel repository;
    public final Function1 onChange;
    public final Function0 content;
    public final Navigator navigator;
    public final UserManager analytics;

    /**
     * The trailing int flags argument is accepted but not kept in any field.
     */
    public ComposeContentLambda(
            EventListViewModel repository,
            Function1 onChange,
            Function0 content,
            Navigator navigator,
            UserManager analytics,
            int flags
    ) {
        this.repository = repository;
        this.onChange = onChange;
        this.content = content;
        this.navigator = navigator;
        this.analytics = analytics;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Compose calls this with a Composer and an Integer changed mask. The mask is cast and
        // null-checked, so a wrong type or null fails here, but its value is otherwise not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();

        // The changed mask passed on is derived from a fixed constant through updateChangedFlags,
        // not from the incoming value.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(385);
        EventListFilterContentKt.EventListFilterContent(
                this.repository,
                this.onChange,
                this.content,
                this.navigator,
                this.analytics,
                composer,
                updatedFlags
        );

        // Function2 must return an object, so the call reports Unit once rendering is done.
        return Unit.INSTANCE;
    }
}
