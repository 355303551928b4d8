/*
 * Function2 that draws a text label. invoke reads the change flags from its second argument and,
 * when composer.D accepts them, calls yc_2.c with the stored text configuration, a Modifier built
 * from the stored scope and two sizes. Otherwise it calls composer.x().
 */
package app.movie.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.wrappers.yc_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelRunner implements Function2 {
    public final i0.x2_2 $scope;
    public final h3.c_2 $textConfig;

    public LabelRunner(i0.x2_2 scope, h3.c_2 textConfig) {
        this.$scope = scope;
        this.$textConfig = textConfig;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The second argument must be an Integer; a null value throws when it is unboxed.
        int changed = (Integer)object2;
        // D receives bit 0 and whether the low two bits differ from exactly 2, e.g. changed 2
        // gives false and changed 3 or 0 gives true.
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            long fontSize = v3.s_2.b(15);
            long lineHeight = v3.s_2.b(20);
            Modifier modifier = i0.s2_2.d(Modifier.Companion, this.$scope);
            yc_2.c(this.$textConfig, modifier, 0L, fontSize, null, null, 0L, null, lineHeight, 0, false, 0, 0, null, null, null, composer, 3072, 6, 261108);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
