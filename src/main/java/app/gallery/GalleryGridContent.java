/*
 * Deferred call to PhotoGridComponent. The constructor captures the loader, the two click
 * callbacks and the modifier, and invoke forwards them with the composer it receives.
 */
package app.gallery;

import app.photos.PhotosListLoader;

import i1.c3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class GalleryGridContent implements Function2 {
    public final Function1 onItemLongClick;
    public final PhotosListLoader state;
    public final w1.k_2 modifier;
    public final Function1 onItemClick;

    public GalleryGridContent(PhotosListLoader slotsHolder, Function1 onItemClick, Function1 onItemLongClick, w1.k_2 modifier, int changed) {
        this.state = slotsHolder;
        this.onItemClick = onItemClick;
        this.onItemLongClick = onItemLongClick;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Integer) changedArg).getClass();
        // The flags come from the fixed 3073 passed through c3_2.s, not from the incoming
        // argument.
        int changed = c3_2.s(3073);
        PhotoGridComponentKt.PhotoGridComponent(
                state,
                onItemClick,
                onItemLongClick,
                modifier,
                composer,
                changed
        );
        return Unit.INSTANCE;
    }
}
