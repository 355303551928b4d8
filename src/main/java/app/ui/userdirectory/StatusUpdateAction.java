/*
 * Zero-argument action whose two untyped fields are read according to kind. Kind 0 writes a
 * directory state into a mutable state. Any other kind forwards a status to a one-argument
 * callback.
 */
package app.ui.userdirectory;

import com.cytavio.domain.entities.Status;

import i1.MutableState;

import jn.Unit;

import th.UserDirectoryState;

import yn.Function0;
import yn.Function1;

public final class StatusUpdateAction implements Function0 {
    public final Object first;
    public final Object second;
    public final int kind;

    public StatusUpdateAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    // Kind 0 stores a state value, any other kind passes a status to a callback.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            // For this branch the caller must pass the callback as first and a Status as second;
            // other types fail the casts when invoked.
            default: {
                ((Function1)this.first).invoke((Status)this.second);
                return Unit.INSTANCE;
            }
            case 0: {
                // Here the roles are swapped compared with the default branch: first holds the
                // UserDirectoryState value and second holds the MutableState it is written into.
                UserDirectoryState userDirectoryState = (UserDirectoryState)this.first;
                ((MutableState)this.second).setValue(userDirectoryState);
                return Unit.INSTANCE;
            }
        }
    }
}
