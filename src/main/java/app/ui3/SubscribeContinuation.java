/*
 * Holds the state of a suspended Notifications.subscribe call, with store and topics fields that
 * this class never assigns. r saves its argument in result, ORs 0x80000000 into label and calls
 * subscribe on owner with three nulls and this object.
 */
package app.ui3;

import app.viewmodel.DirectoryFailureHandler;

import java.util.Set;

@pn.f_2(
        c = "com.cytavio.kinoriumapp.util.Notifications",
        f = "Notifications.kt",
        l = { 19 },
        m = "subscribe",
        v = 1
)
public final class SubscribeContinuation extends pn.d_2 {
    public final Notifications owner;
    public int label;
    public Object result;
    public DirectoryFailureHandler store;
    public Set topics;

    public SubscribeContinuation(final Notifications owner, final pn.d_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object r(
            final java.lang.Object obj
    ) {
        result = obj;
        label |= 0x80000000;
        return owner.subscribe(null, null, null, this);
    }
}
