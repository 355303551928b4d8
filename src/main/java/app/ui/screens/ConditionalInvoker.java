/*
 * A composable lambda that renders the find-friends content from the captured flag, action and
 * callback. It ignores its second argument and returns Unit.
 */
package app.ui.screens;

import i1.ComposeUtils;
import i1.Composer;
import yn.Callback;
import yn.Function0;
import yn.Function2;
import jn.Unit;

public final class ConditionalInvoker implements Function2 {
    public final /* synthetic */ boolean flag;
    public final Function0 result;
    public final Callback callback;

    /**
     * The trailing int is accepted but not stored.
     */
    public /* synthetic */ ConditionalInvoker(boolean z, Function0 function0, Callback callback, int i) {
        this.flag = z;
        this.result = function0;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer c = (Composer) obj;

        boolean z = this.flag;
        Function0 function0 = this.result;
        Callback callback = this.callback;

        // The changed flags are always computed from the fixed value 1, not from the caller's
        // flags.
        int i = ComposeUtils.updateChangedFlags(1);
        FindFriendsKt.FindFriendsContent(z, function0, callback, c, i);

        return Unit.INSTANCE;
    }
}
