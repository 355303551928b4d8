/*
 * Click action that, when invoked, builds a ScrollToItemJob for the stored pager state and index
 * and passes it with the stored scope to yq.f_2.c.
 */
package app.gallery;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import m0.y0_2;

public final class LaunchSelectAction implements Function0 {
    public final int index;
    public final y0_2 pagerState;
    public final yq.h0_2 scope;

    public LaunchSelectAction(yq.h0_2 coroutineScope, y0_2 pagerState, int index) {
        this.scope = coroutineScope;
        this.pagerState = pagerState;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Nothing is cached: every call creates a new job object, so repeated taps each hand over
        // their own job.
        ScrollToItemJob scrollToItemJob = new ScrollToItemJob(this.pagerState, this.index, null);
        yq.f_2.c(this.scope, null, null, scrollToItemJob, 3);
        return Unit.INSTANCE;
    }
}
