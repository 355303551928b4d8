/*
 * Holds the state of a suspended Notifications.unSubscribe call, with a store field that this
 * class never assigns. r saves its argument in result, ORs 0x80000000 into label and calls
 * unSubscribe on owner with two nulls and this object.
 */
package app.ui3;

import app.viewmodel.DirectoryFailureHandler;

@pn.f_2(
        c = "com.cytavio.kinoriumapp.util.Notifications",
        f = "Notifications.kt",
        l = { 32 },
        m = "unSubscribe",
        v = 1
)
public final class UnSubscribeContinuation extends pn.d_2 {
    public final Notifications owner;
    public int label;
    public Object result;
    public DirectoryFailureHandler store;

    public UnSubscribeContinuation(final Notifications owner, final pn.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object r(
            final java.lang.Object obj
    ) {
        result = obj;
        label |= 0x80000000;
        return owner.unSubscribe(null, null, this);
    }
}
