/*
 * Runs one of four actions chosen by kind. Kind 0 opens the badge list for a UserFragment's
 * current user. Kind 1 reports whether a ZoomableState is at or below its minimum scale. Kind 2
 * sends a WellaDorFragment's original and new filters through fragmentManager.e0 under the
 * listenerId from its args, then calls h() on its controller. Any other kind returns
 * String.valueOf of ub.a_2.c(). The target's type must match the kind, or the cast throws
 * ClassCastException.
 */
package app.fragments;

import app.model.User;

import app.navigation.ActionGlobalBadgeListFragment;
import app.zoomable.ZoomableState;

import com.cytavio.domain.entities.filter.Filter;
import com.cytavio.kinoriumapp.domain.entities.BaseUser;
import com.cytavio.kinoriumapp.domain.entities.UserMappersKt;
import com.cytavio.kinoriumapp.presentation.view.fragments.wellador.WellaDorFragment;
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment;

import f6.d0_2;

import jn.b0_2;

public final class FilterActions implements yn.a_2 {
    public final int kind;
    public final Object target;

    public FilterActions(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c() {
        switch (kind) {
            case 0: {
                UserFragment userFragment = (UserFragment) target;
                d0_2 navController = j6.c_2.a(userFragment);
                // The view model's user value is read and converted when the action runs, not when
                // it is built.
                BaseUser user = UserMappersKt.toBaseUser((User) userFragment.getUserViewModel().user.getValue());
                navController.e(new ActionGlobalBadgeListFragment(user));
                return b0_2.a;
            }

            case 1: {
                // True while the content is not zoomed beyond its minimum scale.
                ZoomableState zoomableState = (ZoomableState) target;
                return zoomableState.scale.i() <= zoomableState.minScale;
            }

            case 2: {
                WellaDorFragment wellaDorFragment = (WellaDorFragment) target;
                androidx.fragment.app.i_2 fragmentManager = wellaDorFragment.P().n();
                String listenerId = wellaDorFragment.getArgs().listenerId;
                Filter originalFilter = wellaDorFragment.getArgs().filter;
                // The bundle from s4.b_2.a holds two keys. originalFilter is the filter from the
                // fragment's args, and newFilter is what getFilter2() returns at this moment.
                jn.l_2 originalPair = new jn.l_2<>("originalFilter", originalFilter);
                Filter newFilter = wellaDorFragment.getFilter2();
                fragmentManager.e0(s4.b_2.a(originalPair, new jn.l_2<>("newFilter", newFilter)), listenerId);
                j6.c_2.a(wellaDorFragment).h();
                return b0_2.a;
            }


            default: {
                return String.valueOf(((ub.a_2) target).c());
            }
        }

    }
}
