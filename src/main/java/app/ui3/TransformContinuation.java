/*
 * Holds the state of a suspended CompositePostprocessor.transform$suspendImpl call; stream, index
 * and iterator are fields that this class never assigns. r saves its argument in value rather than
 * in a result field, sets label's sign bit and re-enters the static method with owner, two nulls
 * and this object.
 */
package app.ui3;

import java.util.Iterator;

@pn.f_2(
        c = "com.cytavio.kinoriumapp.util.CompositePostprocessor",
        f = "CompositePostprocessor.kt",
        l = { 26 },
        m = "transform$suspendImpl",
        v = 1
)
public final class TransformContinuation extends pn.d_2 {

    public final CompositePostprocessor owner;
    public d8.g_2 stream;
    public int index;

    public int label;
    public Object value;
    public Iterator iterator;

    public TransformContinuation(
            CompositePostprocessor owner,
            pn.d_2 continuation
    ) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final java.lang.Object r(
            Object result
    ) {
        this.value = result;
        this.label |= Integer.MIN_VALUE;
        return CompositePostprocessor.transform$suspendImpl(owner, null, null, this);
    }
}
