/*
 * Holds the state of a suspended UseCasePagingSource.load$suspendImpl call; r stores the value it
 * receives in result, sets the sign bit of label and calls that method again with owner, null and
 * this object.
 */
package app.ui3;

import android.os.Parcelable;

import o6.p2_2;

@pn.f_2(
        c = "com.cytavio.kinoriumapp.util.UseCasePagingSource",
        f = "UseCasePagingSource.kt",
        l = { 13 },
        m = "load$suspendImpl",
        v = 1
)
public final class LoadContinuation<T extends Parcelable> extends pn.d_2 {
    public final UseCasePagingSource<T> owner;
    public p2_2.a_2 paging;
    public int label;
    public Object result;

    public LoadContinuation(
            final UseCasePagingSource<T> owner,
            final pn.d_2 continuation
    ) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object r(
            final java.lang.Object obj
    ) {
        this.result = obj;
        // Only the top bit changes: a label of 1 becomes 0x80000001, and the lower bits stay as
        // they were.
        this.label |= Integer.MIN_VALUE;
        return UseCasePagingSource.load$suspendImpl(owner, null, this);
    }
}
