/*
 * Tracks the load state of items through two flags: loading is raised while items.d().a is an
 * n0_2.b_2, and refreshed is raised once that state ends. invoke copies the instance through k and
 * runs r directly, and r never returns the suspended marker.
 */
package app.compose3;

import i1.w1_2;

import jn.b0_2;
import jn.o_2;

import nn.e_2;

import o6.n0_2;

import coroutine.a_2;

import p6.c_2;

import pn.f_2;
import pn.j_2;

import yq.h0_2;

@f_2(c = "com.cytavio.kinoriumapp.presentation.view.components.PagingLazyColumnKt$PagingLazyColumn$1$1", f = "PagingLazyColumn.kt", l = {}, m = "invokeSuspend", v = 1)
public final class PagingStateCollector extends j_2 implements yn.p_2 {
    public final c_2<Object> items;
    public final w1_2<Boolean> loading;
    public final w1_2<Boolean> refreshed;

    public PagingStateCollector(c_2<Object> items, w1_2<Boolean> loading, w1_2<Boolean> refreshed, e_2<? super PagingStateCollector> continuation) {
        super(2, (e_2) continuation);
        this.items = items;
        this.loading = loading;
        this.refreshed = refreshed;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PagingStateCollector) (Object) k((h0_2) scope, (e_2) continuation)).r(b0_2.a);
    }

    @Override
    public final e_2<b0_2> k(Object scope, e_2<?> continuation) {
        return (e_2<b0_2>) (e_2) new PagingStateCollector(this.items, this.loading, this.refreshed, (e_2) continuation);
    }

    @Override
    public final Object r(Object result) {
        a_2 suspended = a_2.COROUTINE_SUSPENDED;
        o_2.b(result);
        c_2<Object> items = this.items;
        // Trace: a b_2 state sets loading to true; the next run with another state sets loading to
        // false and refreshed to true; later runs like that change nothing.
        if (items.d().a instanceof n0_2.b_2) {
            this.loading.setValue(Boolean.TRUE);
        } else if (this.loading.getValue().booleanValue() && !(items.d().a instanceof n0_2.b_2)) {
            this.loading.setValue(Boolean.FALSE);
            this.refreshed.setValue(Boolean.TRUE);
        }
        return b0_2.a;
    }
}
