/*
 * Builds one screen's body. When the dirty check passes, it remembers a ListItemsContent made from
 * the ui state, back callback and context. It passes that as the content argument of k0.d_2.b,
 * together with w1.d_2.a_2.k. When the check fails, the group is skipped and the earlier output
 * stays in place.
 */
package app.person;

import android.content.Context;

public final class AppScaffold implements yn.Function2 {
    public final app.person.PersonPhotoListItem uiState;
    public final yn.Function0 onBack;
    public final Context context;

    public AppScaffold(app.person.PersonPhotoListItem personPhotoListItem, yn.Function0 onBack, Context context) {
        this.uiState = personPhotoListItem;
        this.onBack = onBack;
        this.context = context;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer $composer = (i1.Composer) composerArg;
        int $dirty = (Integer) changedArg;
        if ($composer.D($dirty & 1, ($dirty & 3) != 2)) {
            app.person.PersonPhotoListItem uiState = this.uiState;
            // changed for the two values and changedInstance for the context are joined with |
            // rather than ||, so every comparison runs on each pass.
            boolean invalid = $composer.changed(uiState);
            yn.Function0 onBack = this.onBack;
            invalid = invalid | $composer.changed(onBack);
            Context context = this.context;
            invalid = invalid | $composer.changedInstance(context);
            Object cached = $composer.rememberedValue();
            // The content is recreated only if an input changed or the slot still holds
            // i1.Composer.a_2.a; otherwise the same instance is reused across recompositions.
            if (invalid || cached == i1.Composer.a_2.a) {
                cached = new ListItemsContent(uiState, onBack, context);
                $composer.updateRememberedValue(cached);
            }
            yn.Function1 content = (yn.Function1) cached;
            k0.d_2.b(null, null, null, null, w1.d_2.a_2.k, null, false, null, content, $composer, 196608, 479);
        } else {
            $composer.skipToGroupEnd();
        }
        return jn.Unit.INSTANCE;
    }
}
