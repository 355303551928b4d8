/*
 * Draws the title of one photo type tab through yc_2.b at size 17, with fixed weight and zero
 * letter spacing. Its colour depends on whether its index is the one the pager state currently
 * reports.
 */
package app.gallery;

import androidx.lifecycle.g1_2;

import app.wrappers.yc_2;

import com.cytavio.kinoriumapp.R;
import com.cytavio.kinoriumapp.domain.entities.PhotoType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import m0.y0_2;

public final class PhotoTypeChip implements Function2 {
    public final int index;
    public final PhotoType photoType;
    public final y0_2 selection;

    public PhotoTypeChip(PhotoType photoType, y0_2 pagerState, int index) {
        this.photoType = photoType;
        this.selection = pagerState;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        i1.p_2 composer = (i1.p_2) composerArg;
        int changed = ((Integer) changedArg).intValue();

        if(composer.D(changed & 1, (changed & 3) != 2)) {
            // The title is resolved from the type's string resource on every call.
            String title = g1_2.i(this.photoType.getTitleRes(), composer);
            long fontSize = v3.s_2.b(17);
            l3.e0_2 fontWeight = l3.e0_2.z;
            long letterSpacing = v3.s_2.b(0);
            long tint;
            // For example, if l() returns 2, the chip at index 2 takes the blue status colour and
            // every other chip takes the colour from br.h_2.t.
            if(this.selection.l() == this.index) {
                // Each branch opens with N and its own distinct key and closes with E, so keep
                // them paired if either branch changes.
                composer.N(275531520);
                tint = c3.a_2.a(R.color.blueStatusColor, composer);
                composer.E();
            }
            else {
                composer.N(275535749);
                tint = br.h_2.t((c1.l0_2) composer.s(c1.n0_2.a), composer);
                composer.E();
            }

            yc_2.b(title, null, tint, fontSize, fontWeight, null, letterSpacing, null, null, 0L,
                    0, false, 0, 0, null, null, composer, 12782592, 0, 130898);
        }
        else {
            composer.x();
        }
        return Unit.INSTANCE;
    }
}
