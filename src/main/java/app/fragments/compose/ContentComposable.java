/*
 * Function2 adapter that takes a p_2 and a packed int, then either renders the held
 * BottomSheetFragment or calls x on the p_2.
 */
package app.fragments.compose;

import i1.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposable implements Function2 {
    public final BottomSheetFragment content;

    public ContentComposable(BottomSheetFragment bottomSheetFragment) {
        content = bottomSheetFragment;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        p_2 localComposer = (p_2) value;
        int changed = (Integer) value2;
        // Example: changed 3 gives D(1, true) and changed 2 gives D(0, false); only a true result
        // reaches renderContent.
        if (localComposer.D(changed & 1,
                (changed & 3) != 2)) {
            this.content.renderContent(0, localComposer);
        } else {
            localComposer.x();
        }
        return Unit.INSTANCE;
    }
}
