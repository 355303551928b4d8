/*
 * Wraps composable content in a provider scope when D allows it. It builds two y2_2 values: one
 * from m3_2.a, fed a k3_2 of the yellow2 colour and that colour at 0.4 through g1_2.b, and one
 * from the yc_2.a local holding a changed copy of its current z2_2. It then passes both values to
 * j0_2.b, together with an i_2.b-wrapped ContentInnerComposable. When D returns false, it calls x
 * on the composer.
 */
package app.fragments.compose;

import app.compose.selection.k3_2;
import app.compose.selection.m3_2;

import app.wrappers.yc_2;

import c3.a_2;

import com.cytavio.kinoriumapp.R;

import d2.g1_2;

import factory.z2_2;

import i1.j0_2;
import i1.p_2;
import i1.x0_2;
import i1.y2_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import q1.h_2;
import q1.i_2;

import v3.r_2;

public final class ToolbarComposable implements Function2 {
    public final h_2 content;

    public ToolbarComposable(
            h_2 composableLambda) {
        content = composableLambda;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        p_2 localComposer = (p_2) value;
        int changed = (Integer) value2;
        if (localComposer.D(changed & 1,
                (changed & 3) != 2)) {
            // The yellow2 resource is resolved twice: once as it is, and once as the first
            // argument to g1_2.b with 0.4F.
            y2_2 selectionColorsValue = m3_2.a
                    .a(
                            new k3_2(
                                    a_2.a(
                                            R.color.yellow2,
                                            localComposer
                                    ),
                                    g1_2.b(
                                            a_2.a(
                                                    R.color.yellow2,
                                                    localComposer
                                            ),
                                            0.4F
                                    )
                            )
                    );

            x0_2 textStyleLocal = yc_2.a;

            // The second entry copies the z2_2 read through s on textStyleLocal, passing r_2.c and
            // the int 16646143 with zeros and nulls elsewhere.
            y2_2[] providedValues = new y2_2[]{
                    selectionColorsValue,
                    textStyleLocal.a(
                            z2_2.b((z2_2) localComposer.s(textStyleLocal),
                                    0L,
                                    0L,
                                    null,
                                    null,
                                    0L,
                                    r_2.c,
                                    null,
                                    null,
                                    16646143
                            )
                    )
            };
            h_2 content = this.content;
            // The wrapped h_2 reaches j0_2.b only through ContentInnerComposable, so it goes
            // through the same D check again.
            j0_2.b(
                    providedValues,
                    i_2.b(
                            1339917882,
                            new ContentInnerComposable(content),
                            localComposer
                    ),
                    localComposer, 56);
        } else {
            localComposer.x();
        }
        return Unit.INSTANCE;
    }
}
