/*
 * Function0 whose invoke branches on kind. Kind 0 treats the three stored objects as a coroutine
 * scope, a state and a content function, and passes a new FlagResetThenInvoke to f_2.c. Any other
 * kind treats them as a Context, a chooser title and a share title, and starts a chooser for a
 * plain-text ACTION_SEND intent.
 */
package movielist;

import android.content.Context;
import android.content.Intent;

import i1.w1_2;
import jn.Unit;
import yn.Function0;
import yn.Function2;
import yq.CoroutineScope;
import yq.f_2;

public final class ShareMovieIntent implements Function0 {
    public final int kind;
    public final Object scopeOrContext;
    public final Object chooserTitle;
    public final Object shareTitle;

    /**
     * The stored Objects are reinterpreted by kind, so callers must supply the matching types; a
     * mismatch throws ClassCastException only when invoke runs.
     */
    public ShareMovieIntent(Object scopeOrContext, Object chooserTitle, Object shareTitle, int kind) {
        this.kind = kind;
        this.scopeOrContext = scopeOrContext;
        this.chooserTitle = chooserTitle;
        this.shareTitle = shareTitle;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            // Passing kind 0 requires a CoroutineScope, a w1_2 and a Function2 in the three slots,
            // in that order.
            case 0: {
                CoroutineScope coroutineScope = (CoroutineScope) this.scopeOrContext;
                w1_2 state = (w1_2) this.chooserTitle;
                Function2 content = (Function2) this.shareTitle;
                f_2.c(coroutineScope, null, null, new FlagResetThenInvoke(state, null, content), 3);
                return Unit.INSTANCE;
            }
            // Every non-zero kind, whether 1 or -5, takes this path and requires a Context and two
            // Strings.
            default: {
                Context context = (Context) this.scopeOrContext;
                String chooserTitleText = (String) this.chooserTitle;
                String shareTitleText = (String) this.shareTitle;

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // The shared text is a fixed constant; only the title and the chooser title come
                // from the constructor arguments.
                intent.putExtra(Intent.EXTRA_TEXT, "https://movies.example/hello/");
                intent.putExtra(Intent.EXTRA_TITLE, shareTitleText);
                intent.setType("text/plain");

                // Intent.createChooser wraps the send intent with chooserTitleText as the
                // chooser's title, and the activity starts with a null options Bundle.
                context.startActivity(Intent.createChooser(intent, chooserTitleText), null);
                return Unit.INSTANCE;
            }
        }
    }
}
