/*
 * A no-argument action whose work depends on caseIndex. Case 0 clears text through a callback.
 * Case 1 works out which page index a scroll state should settle on. Any other index compares two
 * measured values.
 */
package app.ui.screens;

import i1.g4_2;

import q0.v3_2;

import jn.b0_2;

import yn.a_2;
import yn.l_2;

public final class ActionDispatcher implements a_2 {
    public final int caseIndex;
    public final Object captured;

    public ActionDispatcher(int caseIndex, Object obj) {
        this.caseIndex = caseIndex;
        this.captured = obj;
    }

    @Override
    public final Object c() {
        switch (this.caseIndex) {
            case 0:
                // Case 0 calls the captured one-argument callback with an empty string.
                Object obj = this.captured;
                ((l_2) obj).m("");
                return b0_2.a;
            case 1:
                m0.y0_2 scrollState = (m0.y0_2) this.captured;
                boolean listState = scrollState.k.a();
                g4_2 pageState = scrollState.s;
                // When k.a() is false, the target is simply l(), whatever the page state holds.
                if (!listState) {
                    return scrollState.k(scrollState.l());
                }
                int targetPage = pageState.k();
                // A page index other than -1 from pageState.k() takes priority over the offset
                // threshold below.
                if (targetPage != -1) {
                    return scrollState.k(targetPage);
                }
                // The threshold is min(H0 result, p()/2) divided by p(). For example, with p() 100
                // and H0 30 it is 0.3, so an offset m() of 0.4 or -0.4 passes and the target is e
                // + 1 when G is true, else e.
                if (Math.abs(scrollState.m()) >= Math.abs(Math.min(scrollState.q.H0(m0.b1_2.a), scrollState.p() / 2.0f) / scrollState.p())) {
                    return scrollState.k(((Boolean) scrollState.G.getValue()).booleanValue() ? scrollState.e + 1 : scrollState.e);
                }
                return scrollState.k(scrollState.l());
            default:
                v3_2 measuredArray = (v3_2) this.captured;
                // Any other index returns true only when a.i() is strictly below b.i(); equal
                // values give false.
                return Boolean.valueOf(measuredArray.a.i() < measuredArray.b.i());
        }
    }
}
