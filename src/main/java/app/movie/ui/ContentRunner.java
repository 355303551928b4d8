/*
 * Function2 that draws a YellowCard: invoke casts its first argument to a Composer and passes it
 * to YellowCardKt.YellowCard with the three stored values, then returns Unit.
 */
package app.movie.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ContentRunner implements Function2 {
    public final h3.c_2 $scope;
    public final i0.x2_2 $state;
    public final Function0 $onClick;

    public ContentRunner(h3.c_2 text, i0.x2_2 padding, Function0 onClick, int changed) {
        this.$scope = text;
        this.$state = padding;
        this.$onClick = onClick;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The flags come from a fixed constant, so they are the same on every invoke whatever the
        // caller's changed value was.
        int flags = i1.c3_2.s(49);
        YellowCardKt.YellowCard(this.$scope, this.$state, this.$onClick, composer, flags);
        return Unit.INSTANCE;
    }
}
