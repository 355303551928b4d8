/*
 * Builds the report entry for one status event. Its second invoke argument is read as change
 * flags, which are given to composer.D. When that returns true, it takes a colour from
 * ThemeColors.backgroundColor and turns it into a modifier. It reuses or recreates a
 * ReportAcceptedAction as the click handler, then passes the label, modifier and text settings to
 * yc_2.b. Otherwise it calls composer.x.
 */
package app.compose;

import android.content.Context;

import androidx.lifecycle.g1_2;

import app.eventlist.ui.UserStatusEvent;
import app.theme.ThemeColors;

import app.wrappers.yc_2;

import com.cytavio.kinoriumapp.R;

import app.compose2.s2_2;

import i1.w1_2;

public final class ReportScreenLambda implements yn.p_2 {
    public final UserStatusEvent statusEvent;
    public final w1_2 visibleState;
    public final Context context;
    public final yq.h0_2 scope;

    public ReportScreenLambda(Context context, UserStatusEvent statusEvent, w1_2 visibleState, yq.h0_2 scope) {
        this.context = context;
        this.scope = scope;
        this.statusEvent = statusEvent;
        this.visibleState = visibleState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        i1.p_2 composer = (i1.p_2) obj;
        int intValue = (Integer) obj2;
        // Bit 0 and a low-two-bits test go in separately: flags 2 give 0 and false, while flags 3
        // give 1 and true.
        if (composer.D(intValue & 1, (intValue & 3) != 2)) {
            String label = g1_2.i(R.string.report, composer);
            long color = ThemeColors.backgroundColor((c1.l0_2) composer.s(c1.n0_2.a), composer);
            w1.k_2 modifier = c0.q_2.b(w1.k_2.a_2.n, color, p0.g_2.a(2));
            Context context = this.context;
            boolean contextChanged = composer.l(context);
            yq.h0_2 scope = this.scope;
            // The checks are joined with | rather than ||, so every composer.l and composer.M call
            // runs on each pass, whichever one reports true first.
            boolean scopeChanged = contextChanged | composer.l(scope);
            UserStatusEvent statusEvent = this.statusEvent;
            boolean changed = scopeChanged | composer.M(statusEvent);
            Object remembered = composer.g();
            // A new action is stored when any input changed or the slot holds the i1.p_2.a_2.a
            // marker. Otherwise the earlier action is reused as it is.
            if (changed || remembered == i1.p_2.a_2.a) {
                remembered = new ReportAcceptedAction(context, statusEvent, this.visibleState, scope);
                composer.F(remembered);
            }
            yc_2.b(label, s2_2.e(c0.n0_2.c(15, null, modifier, (yn.a_2) remembered, false), 10), 0L, v3.s_2.b(16), null, null, 0L, null, new s3.h_2(3), 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 130548);
        } else {
            composer.x();
        }
        return jn.b0_2.a;
    }
}
