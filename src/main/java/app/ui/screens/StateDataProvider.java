/*
 * A zero-argument supplier with two modes. Mode 0 navigates the stored navigator back and returns
 * Unit. Any other mode wraps the callback currently held in a mutable state in a new
 * ContentHolder.
 */
package app.ui.screens;

import i1.MutableState;
import i1.State;
import k0.ContentHolder;
import f6.Navigator;
import jn.Unit;
import yn.Callback;
import yn.Function0;

public final class StateDataProvider implements Function0 {
    public final int mode;
    public final Object source;

    public /* synthetic */ StateDataProvider(int i, Object obj) {
        this.mode = i;
        this.source = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ((Navigator) this.source).navigateBack();
                return Unit.INSTANCE;
            default:
                State state = (MutableState) this.source;
                // The state is read at invoke time, so each call gets a new holder with the
                // current callback. A non-Callback value throws on the cast.
                return new ContentHolder((Callback) state.getValue());
        }
    }
}
