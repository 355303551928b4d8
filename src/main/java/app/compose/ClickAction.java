/*
 * Runs one of two click behaviours, chosen by type, when called with no arguments. Type 0
 * navigates to a MovieFragmentAction built from the CriticEvent's movie, with an empty string as
 * its second argument. Every other type passes the PhotoItem to the target callback.
 */
package app.compose;

import android.os.Parcelable;

import app.model.CriticEvent;
import app.model.MovieUtils;
import app.navigation.MovieFragmentAction;
import app.photos.PhotoItem;

public final class ClickAction implements yn.a_2 {
    public final int type;
    public final Object target;
    public final Parcelable item;

    public ClickAction(Object target, Parcelable item, int type) {
        this.type = type;
        this.target = target;
        this.item = item;
    }

    @Override
    public final Object c() {
        switch (this.type) {
            case 0:
                f6.d0_2 navigator = (f6.d0_2) this.target;
                CriticEvent event = (CriticEvent) this.item;
                // A null navigator turns type 0 into a no-op that still returns normally.
                if (navigator != null) {
                    navigator.e(new MovieFragmentAction(MovieUtils.toBaseMovie(event.movie), ""));
                }
                return jn.b0_2.a;
            default:
                ((yn.l_2) this.target).m((PhotoItem) this.item);
                return jn.b0_2.a;
        }
    }
}
