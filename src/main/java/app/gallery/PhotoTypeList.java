/*
 * Lays out one selectable chip per photo type in the list holder, in list order. For each type it
 * works out whether the pager state's current index matches and reuses or creates a
 * LaunchSelectAction stored in the composer. It then passes both to wa_2.a along with a
 * PhotoTypeChip and the type's enabled flag.
 */
package app.gallery;

import app.photos.ListHolder;

import app.wrappers.wa_2;

import com.cytavio.kinoriumapp.domain.entities.PhotoType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import m0.y0_2;

import java.util.Iterator;

public final class PhotoTypeList implements Function2 {
    public final yq.h0_2 scope;
    public final ListHolder state;
    public final y0_2 selection;

    public PhotoTypeList(ListHolder photoListTypesUIState, y0_2 pagerState, yq.h0_2 coroutineScope) {
        this.state = photoListTypesUIState;
        this.selection = pagerState;
        this.scope = coroutineScope;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        int changed = ((Integer) changedArg).intValue();
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            Iterator<PhotoType> it = this.state.getPhotoTypes().iterator();
            int index = 0;
            while (it.hasNext()) {
                Object next = it.next();
                int nextIndex = index + 1;
                // The index can only turn negative after an int overflow. In that case kn.o_2.n()
                // runs, and throw null ends with a NullPointerException if that call returns.
                if (index < 0) {
                    kn.o_2.n();
                    throw null;
                }
                PhotoType photoType = (PhotoType) next;
                y0_2 pagerState = this.selection;
                // For example, when l() returns 1, only the second chip is passed as selected.
                boolean selected = pagerState.l() == index;
                boolean enabled = photoType.isEnabled();
                yq.h0_2 coroutineScope = this.scope;
                // Bitwise | is used instead of || so that all three composer calls run on every
                // pass of the loop.
                boolean inputsChanged = composer.l(coroutineScope) | composer.M(pagerState) | composer.i(index);
                Object rememberedValue = composer.g();
                // The action is rebuilt when the scope, the pager or the index changed, or when
                // the stored value is the i1.p_2.a_2.a marker; otherwise the stored action is
                // reused.
                if (inputsChanged || rememberedValue == i1.p_2.a_2.a) {
                    rememberedValue = new LaunchSelectAction(coroutineScope, pagerState, index);
                    composer.F(rememberedValue);
                }
                wa_2.a(selected, (Function0) rememberedValue, null, enabled, q1.i_2.b(147772570, new PhotoTypeChip(photoType, pagerState, index), composer), 0L, 0L, composer, 24576, 484);
                index = nextIndex;
            }
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
