package app.fragments;

import androidx.navigation.fragment.NavHostFragment;

import app.zoomable.ZoomableState;

import com.cytavio.kinoriumapp.domain.entities.UserListType;
import com.cytavio.kinoriumapp.presentation.view.fragments.user.UserFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.Job;

/**
 * Four actions chosen by kind: open the FOLLOWER list, call S on an i1.u_2, start a zoom animation
 * state, or run an optional function.
 * Kind 1 was a Compose runtime lambda that R8 merged in (S on ComposerImpl): the real runtime has its
 * own, and no line of the app builds that kind, so it is not copied here.
 */
public final class FollowerListAction implements Function0<Unit> {
    public final int kind;
    public final Object target;

    public FollowerListAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0: {
                UserFragment userFragment = (UserFragment) target;
                NavHostFragment.findNavController(userFragment).navigate(EmailIntentHelper.toUserList(UserListType.FOLLOWER, userFragment.getUser().getId()));
                return Unit.INSTANCE;
            }

            case 2: {
                ZoomableState zoomableState = (ZoomableState) target;
                Job job = zoomableState.getAnimationJob$kinoriumapp();
                if (job != null) {
                    // Any running animationJob gets cancel(null) before isAnimating becomes true; with
                    // no job, this step is skipped.
                    job.cancel(null);
                }
                zoomableState.setAnimating$kinoriumapp(true);
                return Unit.INSTANCE;
            }


            default: {
                Function0<?> function0 = (Function0<?>) target;
                // target may be null for this kind, in which case the call does nothing.
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
        }

    }
}
