/*
 * Function2 that draws the stored q1.h_2 with a toggle. When composer.D accepts the change flags,
 * it reads the Boolean MutableState, keeps the indicator style only while the state is true, and
 * takes a ScreenActionLambda(3, state) from the Composer's remembered value. It then calls y on
 * the q1.h_2 with the raw value, that style, the lambda and flags 0.
 */
package app.movie.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import app.search.ScreenActionLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ToggleRunner implements Function2 {
    public final q1.h_2 $icon;
    public final MutableState $state;
    public final d2.z0_2 $indicatorStyle;

    public ToggleRunner(q1.h_2 icon, MutableState state, d2.z0_2 indicatorStyle) {
        this.$icon = icon;
        this.$state = state;
        this.$indicatorStyle = indicatorStyle;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer)object;
        // The second argument must be an Integer; bits 0–1 drive the D check, e.g. 2 gives false
        // and 3 gives true.
        int changed = (Integer)object2;
        if (composer.D(changed & 1, (changed & 3) != 2)) {
            State state = this.$state;
            // The value must be a Boolean or the cast on the next line throws; it is passed to y
            // as the uncast Object.
            Object value = state.getValue();
            // The indicator is only shown while the state is on
            d2.z0_2 indicatorStyle = ((Boolean)state.getValue()).booleanValue() ? this.$indicatorStyle : null;
            boolean stateChanged = composer.M(state);
            Object remembered = composer.g();
            // The lambda is rebuilt when M(state) is true or g() returns the empty marker, and it
            // is stored through F.
            if (stateChanged || remembered == Composer.Companion.getEmpty()) {
                remembered = new ScreenActionLambda(3, state);
                composer.F(remembered);
            }
            Function0 toggle = (Function0)remembered;
            // The flags passed to y are fixed at 0.
            Integer flags = 0;
            this.$icon.y(value, indicatorStyle, toggle, composer, flags);
        } else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
