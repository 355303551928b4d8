/*
 * Remembers a PhotoListRowLambda built from the row state, context and padding. It passes it to
 * k0.d_2.b as the only supplied argument; the rest are null or false. When the dirty check fails,
 * the group is skipped instead.
 */
package app.person;

import android.content.Context;

public final class ContextPaddingContent implements yn.Function2 {
    public final PersonPhotoListRowContent state;
    public final Context context;
    public final float padding;

    public ContextPaddingContent(PersonPhotoListRowContent personPhotoListRowContent, Context context, float padding) {
        this.state = personPhotoListRowContent;
        this.context = context;
        this.padding = padding;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.Composer $composer = (i1.Composer) composerArg;
        int $dirty = (Integer) changedArg;
        if ($composer.D($dirty & 1, ($dirty & 3) != 2)) {
            PersonPhotoListRowContent state = this.state;
            // The lambda is rebuilt if the state or padding differ by changed, if the context
            // differs by changedInstance, or if the slot still holds i1.Composer.a_2.a. Each check
            // runs on every pass because | does not short-circuit.
            boolean invalid = $composer.changed(state);
            Context context = this.context;
            invalid = invalid | $composer.changedInstance(context);
            float padding = this.padding;
            invalid = invalid | $composer.changed(padding);
            Object cached = $composer.rememberedValue();
            if (invalid || cached == i1.Composer.a_2.a) {
                cached = new PhotoListRowLambda(state, context, padding);
                $composer.updateRememberedValue(cached);
            }
            k0.d_2.b(null, null, null, null, null, null, false, null, (yn.Function1) cached, $composer, 0, 511);
        } else {
            $composer.skipToGroupEnd();
        }
        return jn.Unit.INSTANCE;
    }
}
