/*
 * Captures the arguments of one ErrorContentKt.ErrorContent call: an optional id, three strings, a
 * modifier, two long values, an optional rating and a click action. invoke makes that call again
 * with the composer it receives; id and rating are boxed Integers and may be null.
 */
package app.eventlist.ui;

import i1.c3_2;

import jn.b0_2;

public final class PosterContent implements yn.p_2 {

    public final Integer id;
    public final String title;
    public final String subtitle;
    public final w1.k_2 modifier;
    public final long start;
    public final long end;
    public final String description;
    public final Integer rating;
    public final yn.a_2 onClick;
    public final int $changed;
    public final int $changed1;

    public PosterContent(Integer id, String title, String subtitle, w1.k_2 modifier, long start,
                          long end, String description, Integer rating, yn.a_2 onClick, int changed, int defaults) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.modifier = modifier;
        this.start = start;
        this.end = end;
        this.description = description;
        this.rating = rating;
        this.onClick = onClick;
        this.$changed = changed;
        this.$changed1 = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        // Two flag words travel separately: $changed gets bit 0 set and goes through c3_2.s, while
        // $changed1, taken from the constructor's defaults, is passed last and unchanged; for
        // example, changed 8 and defaults 2 give s(9) and 2.
        int flags = c3_2.s(this.$changed | 1);
        ErrorContentKt.ErrorContent(this.id, this.title, this.subtitle, this.modifier, this.start, this.end,
                this.description, this.rating, this.onClick, composer, flags, this.$changed1);
        return b0_2.a;
    }
}
