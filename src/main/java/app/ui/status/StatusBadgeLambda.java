/*
 * Keeps every argument of one StatusBadge call, including the original changed and defaults masks,
 * so that invoke can repeat the call with the composer it is given; StatusBadgeKt stores one after
 * each run.
 */
package app.ui.status;

import com.cytavio.domain.entities.Status;

import d2.g1_2;

import i1.c3_2;

import jn.b0_2;

import w1.k_2;

import yn.p_2;

public final class StatusBadgeLambda implements p_2 {
    public final Status status;
    public final boolean filled;
    public final k_2 modifier;
    public final float radius;
    public final Integer rating;
    public final g1_2 color;
    public final i2.c_2 icon;
    public final boolean showBorder;
    public final int changed;
    /**
     * Because the defaults bits are kept, omitted parameters are replaced with their defaults
     * again on replay.
     */
    public final int defaults;

    public StatusBadgeLambda(Status status, boolean filled, k_2 modifier, float radius, Integer rating, g1_2 color,
            i2.c_2 icon, boolean showBorder, int changed, int defaults) {
        this.status = status;
        this.filled = filled;
        this.modifier = modifier;
        this.radius = radius;
        this.rating = rating;
        this.color = color;
        this.icon = icon;
        this.showBorder = showBorder;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the stored changed before it goes through c3_2.s; the incoming second
        // argument is not used.
        int updatedChanged = c3_2.s(this.changed | 1);
        StatusBadgeKt.StatusBadge(this.status, this.filled, this.modifier, this.radius, this.rating, this.color,
                this.icon, this.showBorder, composer, updatedChanged, this.defaults);
        return b0_2.a;
    }
}
