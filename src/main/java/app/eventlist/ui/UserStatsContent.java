/*
 * Captures a modifier, two strings and six long values, and invoke calls CounterTextKt.CounterText
 * with them in constructor order, the given composer and flags from c3_2.s($changed | 1).
 */
package app.eventlist.ui;

import i1.c3_2;

import jn.b0_2;

public final class UserStatsContent implements yn.p_2 {

    public final w1.k_2 modifier;
    public final long votes;
    public final long total;
    public final String title;
    public final long count;
    public final long score;
    public final String subtitle;
    public final long year;
    public final long duration;
    public final int $changed;

    /**
     * The six long parameters share one type and are told apart only by position: votes and total,
     * then after title come count and score, then after subtitle come year and duration. A swap
     * compiles without error but passes the wrong numbers.
     */
    public UserStatsContent(w1.k_2 modifier, long votes, long total, String title, long count, long score, String subtitle, long year, long duration, int changed) {
        this.modifier = modifier;
        this.votes = votes;
        this.total = total;
        this.title = title;
        this.count = count;
        this.score = score;
        this.subtitle = subtitle;
        this.year = year;
        this.duration = duration;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Number) changedArg).intValue();
        int flags = c3_2.s(this.$changed | 1);
        CounterTextKt.CounterText(this.modifier, this.votes, this.total, this.title, this.count, this.score, this.subtitle, this.year, this.duration, composer, flags);
        return b0_2.a;
    }
}
