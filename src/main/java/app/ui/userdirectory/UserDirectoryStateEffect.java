/*
 * Zero-argument action with two modes, chosen by which constructor ran. The trailer constructor
 * sets kind 1 and stores a coroutine scope, a mutable state, a callback and a trailer item. invoke
 * then passes the scope and a new FlagResetThenCallback built from the rest to yq.f_2.c. The
 * dialog constructor sets kind 0 and stores a callback, a value state, a fallback and a result
 * state. invoke then reads the result state and either hands the value to the callback or runs the
 * fallback.
 */
package app.ui.userdirectory;

import app.model.TrailerItem;

import i1.MutableState;

import kotlin.NoWhenBranchMatchedException;

import movielist.FlagResetThenCallback;

import th.UserDirectoryState;

import yn.Function0;
import yn.Function1;

import yq.CoroutineScope;

import jn.Unit;

public final class UserDirectoryStateEffect implements Function0 {
    public final Function1 onChange;
    public final Object action;
    public final MutableState state;
    public final Object scope;
    public final int kind;

    public UserDirectoryStateEffect(CoroutineScope coroutineScope, MutableState mutableState, Function1 callback, TrailerItem trailerItem) {
        this.kind = 1;
        this.scope = coroutineScope;
        this.state = mutableState;
        this.onChange = callback;
        this.action = trailerItem;
    }

    /**
     * The untyped fields are reused here: action holds the fallback and scope holds the result
     * state, so the kind 0 branch casts them back to those types.
     */
    public UserDirectoryStateEffect(Function1 callback, MutableState mutableState, Function0 fallback, MutableState resultState) {
        this.kind = 0;
        this.onChange = callback;
        this.state = mutableState;
        this.action = fallback;
        this.scope = resultState;
    }

    // Kind 0 resolves the dialog result, kind 1 launches a coroutine for the trailer item.
    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                CoroutineScope coroutineScope = (CoroutineScope)this.scope;
                TrailerItem trailerItem = (TrailerItem)this.action;
                // The state, the callback and the trailer item go into FlagResetThenCallback with
                // a null last argument; the two nulls and the 3 are passed to yq.f_2.c as given.
                yq.f_2.c(coroutineScope, null, null,
                        new FlagResetThenCallback(this.state, this.onChange, trailerItem, null), 3);
                return Unit.INSTANCE;
            }
            case 0: {
                Function0 fallback = (Function0)this.action;
                // The result state is read when invoke runs, so the branch taken reflects the
                // latest outcome, not the value held when this action was built.
                UserDirectoryState value = (UserDirectoryState)((MutableState)this.scope).getValue();
                // On Confirmed, the current value of the other state goes to the callback; for
                // example, if that state holds an edited directory, onChange receives that
                // directory.
                if (value instanceof UserDirectoryState.Confirmed) {
                    Object current = this.state.getValue();
                    this.onChange.invoke(current);
                    return Unit.INSTANCE;
                }
                if (value instanceof UserDirectoryState.Dismissed) {
                    fallback.invoke();
                    return Unit.INSTANCE;
                }
                // Any other result, including null (which fails both instanceof tests), ends here
                // with NoWhenBranchMatchedException.
                throw new NoWhenBranchMatchedException();
            }
        }
    }
}
