/*
 * When the refreshed flag is true, one run replaces ranges with v_2.n and then lowers the flag.
 * invoke builds a fresh instance through k, carrying both state holders and the continuation, and
 * runs its r step at once. r has no branch that returns the suspended marker, so each run
 * completes in one call.
 */
package app.compose3;

import i1.w1_2;

import java.util.List;

import jn.b0_2;
import jn.l_2;
import jn.o_2;

import kn.v_2;

import nn.e_2;

import coroutine.a_2;

import pn.f_2;
import pn.j_2;

import yq.h0_2;

@f_2(c = "com.cytavio.kinoriumapp.presentation.view.components.PagingLazyColumnKt$PagingLazyColumn$2$1", f = "PagingLazyColumn.kt", l = {}, m = "invokeSuspend", v = 1)
public final class PagingResetCollector extends j_2 implements yn.p_2 {
    public final w1_2<Boolean> refreshed;
    public final w1_2<List<l_2<Integer, Integer>>> ranges;

    public PagingResetCollector(w1_2<Boolean> refreshed, w1_2<List<l_2<Integer, Integer>>> ranges, e_2<? super PagingResetCollector> continuation) {
        super(2, (e_2) continuation);
        this.refreshed = refreshed;
        this.ranges = ranges;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PagingResetCollector) (Object) k((h0_2) scope, (e_2) continuation)).r(b0_2.a);
    }

    @Override
    public final e_2<b0_2> k(Object scope, e_2<?> continuation) {
        return (e_2<b0_2>) (e_2) new PagingResetCollector(this.refreshed, this.ranges, (e_2) continuation);
    }

    @Override
    public final Object r(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        o_2.b(result);
        w1_2<Boolean> refreshed = this.refreshed;
        // When refreshed is false nothing changes, so a repeat run after a reset does nothing.
        if (refreshed.getValue().booleanValue()) {
            this.ranges.setValue(v_2.n);
            refreshed.setValue(Boolean.FALSE);
        }
        return b0_2.a;
    }
}
