/*
 * Performs the same call as MovieLinkContent: the stored movie and resources go to
 * CriticsReviewsSection.CriticsReviewsContent, and Unit is returned.
 */
package app.movie.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MovieLinkContentAlt implements Function2 {
    public final i1.w1_2 movie;
    public final p6.c_2 resources;

    public MovieLinkContentAlt(i1.w1_2 fields, p6.c_2 list, int i) {
        this.movie = fields;
        this.resources = list;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        ((Number) obj2).intValue();
        // As in MovieLinkContent, the flags value is i1.c3_2.s(65), independent of the int
        // argument.
        int updateChangedFlags = i1.c3_2.s(65);
        CriticsReviewsSection.CriticsReviewsContent(movie, resources, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
