package app.fragments;

import app.zoomable.ZoomableState;

import com.cytavio.kinoriumapp.domain.entities.UserListType;
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment;

import jn.b0_2;

import yq.q1_2;

/**
 * Four actions chosen by kind: open the FOLLOWER list, call S on an i1.u_2, start a zoom animation
 * state, or run an optional function.
 */
public final class FollowerListAction implements yn.a_2 {
    public final int kind;
    public final Object target;

    public FollowerListAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object c() {
        switch (this.kind) {
            case 0: {
                UserFragment userFragment = (UserFragment) target;
                j6.c_2.a(userFragment).e(EmailIntentHelper.toUserList(UserListType.FOLLOWER, userFragment.getUser().userId));
                return b0_2.a;
            }

            case 1: {
                return ((i1.u_2) target).S();
            }

            case 2: {
                ZoomableState zoomableState = (ZoomableState) target;
                q1_2 job = zoomableState.animationJob;
                if (job != null) {
                    // Any running animationJob gets k(null) before isAnimating becomes true; with
                    // no job, this step is skipped.
                    job.k(null);
                }
                zoomableState.isAnimating.setValue(Boolean.TRUE);
                return b0_2.a;
            }


            default: {
                yn.a_2 function0 = (yn.a_2) target;
                // target may be null for this kind, in which case the call does nothing.
                if (function0 != null) {
                    function0.c();
                }
                return b0_2.a;
            }
        }

    }
}
