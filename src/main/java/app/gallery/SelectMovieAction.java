/*
 * Tap action for a movie header in the gallery list. If the header carries a movie, the movie is
 * handed to the click callback. Otherwise, if it carries a season, every index from this header up
 * to the next listed index (or up to the item count) is set to the opposite of the header's own
 * current selection. When both movie and season are null, nothing happens.
 */
package app.gallery;

import app.photos.PhotosListLoader;

import com.cytavio.kinoriumapp.domain.entities.Movie;

import j$.util.Map$_EL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.Iterator;

public final class SelectMovieAction implements Function0 {
    public final int index;
    public final ArrayList list;
    public final PhotosListLoader.GalleryItem state;
    public final Function1 onMovieClick;
    public final u1.x_2 selection;
    public final p6.c_2 counter;

    public SelectMovieAction(PhotosListLoader.GalleryItem state, Function1 callback, u1.x_2 selectionMap, int index, ArrayList list, p6.c_2 counter) {
        this.state = state;
        this.onMovieClick = callback;
        this.selection = selectionMap;
        this.index = index;
        this.list = list;
        this.counter = counter;
    }

    @Override
    public final Object invoke() {
        // The cast throws ClassCastException unless the captured item is a MovieHeader.
        PhotosListLoader.GalleryItem.MovieHeader state = (PhotosListLoader.GalleryItem.MovieHeader) this.state;
        Movie movie = state.movie;
        if (movie != null) {
            this.onMovieClick.invoke(movie);
        } else if (state.season != null) {
            int anchor = this.index;
            Integer boundary = anchor;
            // boundary still holds the anchor at this point, so the toggle reads the header's own
            // entry. A missing entry counts as false, so the first tap selects.
            boolean select = !((Boolean) Map$_EL.getOrDefault(this.selection, boundary, Boolean.FALSE)).booleanValue();
            // the range ends at the first listed index above the anchor, or at the item count
            Iterator it = this.list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    boundary = null;
                    break;
                }
                Object next = it.next();
                // The first entry larger than the anchor in list order wins, not the smallest one.
                // For example, anchor 3 with list [0, 3, 7] ends at 7, and an empty list ends at
                // counter.b().
                if (((Number) next).intValue() > anchor) {
                    boundary = (Integer) next;
                    break;
                }
            }
            Integer end = boundary;
            Iterator rangeIterator = fo.j_2.h(anchor, boundary != null ? end.intValue() : this.counter.b()).iterator();
            while (((fo.g_2) rangeIterator).p) {
                // Every index in the range gets the same value, so a partly selected section
                // becomes either fully selected or fully cleared.
                this.selection.put(Integer.valueOf(((kn.b0_2) rangeIterator).nextInt()), Boolean.valueOf(select));
            }
        }
        return Unit.INSTANCE;
    }
}
