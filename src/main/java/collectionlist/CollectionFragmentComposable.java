/*
 * Adapts a CollectionListFragment to a Function2 so that calling it redraws the fragment's
 * content. Each invoke casts the first argument to i1.p_2 and passes it to the fragment's
 * renderContent together with c3_2.s(1). The incoming Integer is only checked for null and
 * otherwise ignored.
 */
package collectionlist;

import com.cytavio.kinoriumapp.presentation.view.fragments.collections.CollectionListFragment;

import i1.c3_2;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class CollectionFragmentComposable implements Function2 {
    public final CollectionListFragment fragment;

    public CollectionFragmentComposable(CollectionListFragment fragment, int i) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Integer) obj2).getClass();
        int changed = c3_2.s(1);
        this.fragment.renderContent(changed, composer);
        return Unit.INSTANCE;
    }
}
