/*
 * Captures an expanded poster's inputs so they can be composed later. invoke takes a Composer and
 * an Integer, then forwards the seven stored values, in field order, to expandedPosterScreen along
 * with the composer and a flags value from c3_2.s(1).
 */
package app.movie.ui;

import android.graphics.Bitmap;

import com.cytavio.kinoriumapp.domain.entities.Picture;

public final class ImageLambda implements yn.Function2 {
    public final Picture picture;
    public final v3.n_2 pictureState;
    public final Bitmap bitmap;
    public final i1.MutableState loading;
    public final yn.Function1 onClick;
    public final yn.Function1 onLongClick;
    public final yn.Function1 onDismiss;

    public ImageLambda(Picture picture, v3.n_2 pictureState, Bitmap bitmap,
                       i1.MutableState loading, yn.Function1 onClick,
                       yn.Function1 onLongClick, yn.Function1 onDismiss, int flags) {
        this.picture = picture;
        this.pictureState = pictureState;
        this.bitmap = bitmap;
        this.loading = loading;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        // The second argument is cast to Integer and getClass is called on it, so a non-Integer
        // throws ClassCastException and a null throws NullPointerException.
        i1.Composer c = (i1.Composer) a;
        ((Integer) b).getClass();
        int e = i1.c3_2.s(1);
        ExpandedPosterScreenKt.expandedPosterScreen(picture, pictureState, bitmap, loading, onClick, onLongClick, onDismiss, c, e);
        return jn.Unit.a;
    }
}
