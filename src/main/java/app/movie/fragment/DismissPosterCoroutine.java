/*
 * Block bound to an ExpandedPosterFragment. Each run sends a one-entry bundle through e0 on the
 * object from the fragment's P().n(), then calls h() on whatever j6.c_2.a returns for the
 * fragment.
 */
package app.movie.fragment;

import com.cytavio.kinoriumapp.presentation.view.fragments.movie.ExpandedPosterFragment;

import jn.b0_2;

import yn.l_2;

/* compiled from: ExpandedPosterFragment.kt */
@pn.f_2(c = "com.cytavio.kinoriumapp.presentation.view.fragments.movie.ExpandedPosterFragment$Content$3$1", f = "ExpandedPosterFragment.kt", l = {}, m = "invokeSuspend", v = 1)
public final class DismissPosterCoroutine extends pn.j_2 implements l_2 {
    public final ExpandedPosterFragment this$0;

    public DismissPosterCoroutine(ExpandedPosterFragment expandedPosterFragment, nn.e_2<? super DismissPosterCoroutine> continuation) {
        super(1, (nn.e_2) continuation);
        this.this$0 = expandedPosterFragment;
    }

    @Override
    public final Object m(Object obj) {
        // Each call makes a new copy through o and runs it with b0_2.a, so no state from an
        // earlier run carries over.
        return ((DismissPosterCoroutine) (Object) o((nn.e_2) obj)).r(b0_2.a);
    }

    @Override
    public final nn.e_2<b0_2> o(nn.e_2<?> continuation) {
        return (nn.e_2<b0_2>) (nn.e_2) new DismissPosterCoroutine(this.this$0, (nn.e_2) continuation);
    }

    @Override
    public final Object r(Object obj) {
        on.a_2 suspendState = on.a_2.COROUTINE_SUSPENDED;
        jn.o_2.b(obj);
        ExpandedPosterFragment expandedPosterFragment = this.this$0;
        androidx.fragment.app.i_2 fragmentManager = expandedPosterFragment.P().n();
        // The bundle holds a single entry, "dismiss" mapped to true, and is sent under the key
        // "expandedPoster" before h() runs.
        fragmentManager.e0(s4.b_2.a(new jn.l_2("dismiss", Boolean.TRUE)), "expandedPoster");
        j6.c_2.a(expandedPosterFragment).h();
        return b0_2.a;
    }
}
