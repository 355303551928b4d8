/*
 * Adapts BadgeListFragment to a two-argument function: invoke takes a Composer and an Integer and
 * calls the fragment's b0 with a flags value from c3_2.s(1) and the composer.
 */
package app.badgelist;

import com.cytavio.kinoriumapp.presentation.view.fragments.badgelist.BadgeListFragment;

import i1.Composer;
import i1.c3_2;

import jn.Unit;

import yn.Function2;

public final class BadgeListLambda implements Function2 {
    public final BadgeListFragment fragment;

    public BadgeListLambda(BadgeListFragment fragment, int flags) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer c = (Composer) a;
        ((Integer) b).getClass();
        int e = c3_2.s(1);
        fragment.b0(e, c);
        return Unit.a;
    }
}
