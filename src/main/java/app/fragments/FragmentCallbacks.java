/*
 * Handles one of two results chosen by kind. Kind 0 takes a Boolean from a
 * ConfirmUnsubscribeDialogFragment and passes it through fragmentManager.e0, together with the
 * dialog's userId, under the listenerId from its args. Any other kind shows the received String
 * through MessageHelper.showMessage for a LoginFragment. The fragment must be the type its kind
 * expects, or the cast throws ClassCastException.
 */
package app.fragments;

import androidx.fragment.app.Fragment;

import app.auth2.MessageHelper;

import com.cytavio.kinoriumapp.presentation.view.fragments.auth.LoginFragment;
import com.cytavio.kinoriumapp.presentation.view.fragments.user.ConfirmUnsubscribeDialogFragment;

import jn.b0_2;

public final class FragmentCallbacks implements yn.l_2 {
    public final int kind;
    public final Fragment fragment;

    public FragmentCallbacks(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object m(Object object) {
        switch (kind) {
            case 0: {
                ConfirmUnsubscribeDialogFragment confirmUnsubscribeDialogFragment = (ConfirmUnsubscribeDialogFragment) fragment;
                Boolean result = (Boolean) object;
                androidx.fragment.app.i_2 fragmentManager = confirmUnsubscribeDialogFragment.P().n();
                f6.t_2 args = confirmUnsubscribeDialogFragment.args;
                // args.getValue() is read twice, once for listenerId and once for userId, and both
                // times it is cast to ConfirmUnsubscribeDialogFragmentArgs.
                String listenerId = ((ConfirmUnsubscribeDialogFragmentArgs) args.getValue()).listenerId;
                jn.l_2 resultPair = new jn.l_2<>("result", result);
                Integer userId = ((ConfirmUnsubscribeDialogFragmentArgs) args.getValue()).userId;
                // The bundle carries two keys: result holds the received Boolean and userId holds
                // the Integer from the args.
                fragmentManager.e0(s4.b_2.a(resultPair, new jn.l_2<>("userId", userId)), listenerId);
                return b0_2.a;
            }


            default: {
                LoginFragment loginFragment = (LoginFragment) this.fragment;
                String str = (String) object;
                MessageHelper.showMessage(loginFragment.d0(), null, str,
                        1);
                return b0_2.a;
            }
        }

    }
}
