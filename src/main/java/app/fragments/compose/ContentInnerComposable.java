/*
 * Function2 adapter that runs the wrapped h_2 with the incoming p_2 and a boxed 0 when D returns
 * true, and calls x otherwise.
 */
package app.fragments.compose;

import i1.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q1.h_2;

public final class ContentInnerComposable implements Function2 {
    public final h_2 content;

    public ContentInnerComposable(
            h_2 composableLambda) {
        content = composableLambda;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        p_2 localComposer = (p_2) object;
        int changed = (Integer) object2;
        if (localComposer.D(changed & 1,
                (changed & 3) != 2)) {
            // The second argument is 0 on every call, whatever changed bits arrived from the
            // caller.
            Integer dummy = 0;
            content.invoke(localComposer, dummy);
        } else {
            localComposer.x();
        }
        return Unit.INSTANCE;
    }
}
