/*
 * Composable wrapper that casts p2 to Integer, which throws if it isn't one, then calls
 * FeedbackScreen with the stored profile state, done callback, composer and fresh changedFlags(1),
 * ignoring the incoming flags.
 */
package app.editprofile;

import runtime.ComposeUtils;
import runtime.Composer;
import runtime.MutableState;

public final class ProfileEditFallback implements functions.Function2 {
    public final MutableState profileState;
    public final functions.Callback onDoneClick;

    public ProfileEditFallback(int i, MutableState mutableState, functions.Callback callback) {
        this.profileState = mutableState;
        this.onDoneClick = callback;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).getClass();
        int i = ComposeUtils.changedFlags(1);
        FeedbackScreenKt.FeedbackScreen(this.profileState, this.onDoneClick, composer, i);
        return base.Unit.INSTANCE;
    }
}
