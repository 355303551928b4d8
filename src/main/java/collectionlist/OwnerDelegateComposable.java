/*
 * Adapts a CollectionListScreen to a Function2, forwarding each invoke to the screen's
 * renderContent. It passes the first argument, cast to i1.p_2, and the constant c3_2.s(1); the
 * incoming Integer is never used.
 */
package collectionlist;

import i1.c3_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class OwnerDelegateComposable implements Function2 {
    public final CollectionListScreen owner;

    public OwnerDelegateComposable(CollectionListScreen collectionListScreen, int i) {
        this.owner = collectionListScreen;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Integer) obj2).getClass();
        int changed = c3_2.s(1);
        this.owner.renderContent(changed, composer);
        return Unit.INSTANCE;
    }
}
