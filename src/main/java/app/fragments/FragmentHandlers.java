/*
 * Handles one argument with one of four handlers chosen by kind, and each returns b0_2.a. Kind 0
 * restyles a UserFragment's app bar and action bar from a Boolean. Kind 1 starts a
 * ShowErrorCoroutine for an AuthOutcome through yq.f_2.c, on a scope built by z_2.c from the
 * NewPasswordFragment's n(). Kind 2 replaces a WellaDorFragment's filter with one built from a
 * single FilterPiece. Any other kind puts a captured Rect under "visibleRect" in the Map it
 * receives. Target and argument types must match the kind, or the casts throw ClassCastException.
 */
package app.fragments;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;

import androidx.lifecycle.z_2;

import app.auth2.AuthOutcome;
import app.extension.FilterFactory;
import app.extension.ViewExtensionsKt;
import app.model.User;
import app.navigation.ViewIds;

import com.google.android.material.appbar.AppBarLayout;
import com.cytavio.domain.entities.filter.FilterPiece;
import com.cytavio.kinoriumapp.MainActivity;
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.NewPasswordFragment;
import com.cytavio.kinoriumapp.presentation.view.fragments.auth.ShowErrorCoroutine;
import com.cytavio.kinoriumapp.presentation.view.fragments.wellador.WellaDorFragment;
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment;

import java.util.Map;

import jn.b0_2;

public final class FragmentHandlers implements yn.l_2 {
    public final int kind;
    public final Object target;

    public FragmentHandlers(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object m(Object object) {
        switch (kind) {
            case 0: {
                UserFragment userFragment = (UserFragment) target;
                boolean booleanValue = ((Boolean) object).booleanValue();
                k.d_2 appCompatActivity = null;
                AppBarLayout appBarLayout = (AppBarLayout) userFragment.P().findViewById(ViewIds.appBarLayout);
                t5.q_2 activity = userFragment.P();
                // Only a MainActivity yields an action bar. With any other activity, or a null
                // r(), the handler returns early and leaves the app bar unchanged as well.
                if (activity instanceof MainActivity) {
                    appCompatActivity = (MainActivity) activity;
                }
                k.a_2 actionBar = appCompatActivity == null ? null : appCompatActivity.r();
                if (actionBar == null) {
                    return b0_2.a;
                }


                // When true, the app bar gets a solid colorPrimary background from the theme, the
                // action bar gets q(true), and the user's screenName is passed to v(). When false,
                // the app bar gets the drawable from createFadeDrawable and the action bar gets
                // q(false).
                if (booleanValue) {
                    // findViewById may return null, so the background changes only when the app
                    // bar exists, while the action bar calls still run.
                    if (appBarLayout != null) {
                        appBarLayout.setBackground(new ColorDrawable(userFragment.Q().getColor(
                                ViewExtensionsKt.resolveThemeAttr(
                                        com.cytavio.kinoriumapp.R.attr.colorPrimary,
                                        userFragment.Q()))));
                    }
                    actionBar.q(true);
                    // The user value is cast to User; if it is null, reading screenName throws
                    // NullPointerException.
                    actionBar.v(((User) userFragment.getUserViewModel().user.getValue()).screenName);
                } else {
                    if (appBarLayout != null) {
                        appBarLayout.setBackground(ViewExtensionsKt.createFadeDrawable(
                                userFragment.Q()));
                    }
                    actionBar.q(false);
                }
                return b0_2.a;
            }


            case 1: {
                NewPasswordFragment newPasswordFragment = (NewPasswordFragment) target;
                AuthOutcome authOutcome = (AuthOutcome) object;
                yq.f_2.c(z_2.c(newPasswordFragment.n()), null, null, new ShowErrorCoroutine(authOutcome, newPasswordFragment, null), 3);
                return b0_2.a;
            }



            case 2: {
                WellaDorFragment wellaDorFragment = (WellaDorFragment) target;
                FilterPiece filterPiece = (FilterPiece) object;
                // The new filter comes from FilterFactory.fromPieces applied to kn.o_2.h of the
                // one received piece.
                wellaDorFragment.getViewModel().updateFilter(
                        FilterFactory.fromPieces(kn.o_2.h(filterPiece)));
                return b0_2.a;
            }


            default: {
                // Map.put replaces any earlier "visibleRect" entry with this captured Rect.
                Rect rect = (Rect) target;
                ((Map) object).put("visibleRect", rect);
                return b0_2.a;
            }
        }

    }
}
