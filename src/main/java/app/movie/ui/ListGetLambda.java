/*
 * One-argument lambda whose behaviour depends on variant. Variant 0 reads the target list at the
 * given index; any other value makes the argument handler handle the target action. Both paths
 * return null.
 */
package app.movie.ui;

import app.movies.MovieListAction;
import app.movies.action.MovieActionHandler;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class ListGetLambda implements Function1 {
    public final int variant;
    public final Object target;

    public ListGetLambda(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                ((ArrayList) this.target).get(((Number) obj).intValue());
                return null;
            default:
                ((MovieActionHandler) obj).handle((MovieListAction) this.target);
                return null;
        }
    }
}
