/*
 * Function2 adapter that renders a VoteListFragment with the p_2 it receives.
 */
package app.votelist;

import com.cytavio.kinoriumapp.presentation.view.fragments.votelist.VoteListFragment;

import i1.c3_2;
import i1.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class VoteListContentLambda implements Function2 {
    public final VoteListFragment fragment;


    public VoteListContentLambda(
            VoteListFragment voteListFragment,
            int changed
    ) {
        this.fragment = voteListFragment;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        p_2 localComposer = (p_2) value;
        ((Integer) value2).intValue();

        // The key passed on is fixed by c3_2.s(1) and is not derived from the second argument.
        int key = c3_2.s(1);

        this.fragment.renderContent(key, localComposer);
        return Unit.INSTANCE;
    }
}
