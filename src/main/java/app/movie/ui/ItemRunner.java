/*
 * Function2 that redraws a RatingBlock: invoke passes the stored text, time, Modifier, enabled and
 * visible flags, line limit, font size and style to RatingBlock.RatingBlock, together with the
 * received Composer, the flags and the defaults mask.
 */
package app.movie.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ItemRunner implements Function2 {
    public final long $timeMillis;
    public final long $fontSize;
    public final q1.h_2 $style;
    public final Modifier $modifier;
    public final h3.c_2 $scope;
    public final int $$changed1;
    public final boolean $enabled;
    public final boolean $visible;
    public final int $maxLines;
    /**
     * The defaults mask is passed unchanged as the last RatingBlock argument on every invoke.
     */
    public final int $$default;

    /**
     * Every argument is stored under its own field, and invoke passes them to RatingBlock in this
     * constructor order.
     */
    public ItemRunner(h3.c_2 text, long timeMillis, Modifier modifier, boolean enabled, int maxLines, long fontSize, boolean visible, q1.h_2 style, int changed, int defaults) {
        this.$scope = text;
        this.$timeMillis = timeMillis;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$maxLines = maxLines;
        this.$fontSize = fontSize;
        this.$visible = visible;
        this.$style = style;
        this.$$changed1 = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // Bit 0 of the stored changed value is set before conversion, e.g. 4 becomes 5.
        int flags = i1.c3_2.s(this.$$changed1 | 1);
        RatingBlock.RatingBlock(this.$scope, this.$timeMillis, this.$modifier, this.$enabled, this.$maxLines, this.$fontSize, this.$visible, this.$style, composer, flags, this.$$default);
        return Unit.INSTANCE;
    }
}
