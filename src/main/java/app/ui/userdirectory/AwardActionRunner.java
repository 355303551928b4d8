/*
 * Zero-argument action whose behaviour depends on the kind set at construction. Kind 0 treats the
 * fragment as a bottom sheet and fires its hidden-sheet callback. Any other kind treats it as an
 * award fragment and returns what NavigationHelper.open gives for the award held in its argument
 * state.
 */
package app.ui.userdirectory;

import app.fragments.compose.BaseComposeFragment;
import app.fragments.compose.BottomSheetFragment;

import com.cytavio.kinoriumapp.presentation.view.fragments.awards.AwardFragment;

import ct.NavigationHelper;

import jn.Unit;

import kk.AwardState;

import yn.Function0;

public final class AwardActionRunner implements Function0 {
    public final BaseComposeFragment fragment;
    public final int kind;

    public AwardActionRunner(BaseComposeFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            default: {
                return NavigationHelper.open(((AwardState)((AwardFragment)this.fragment).args.getValue()).award);
            }
            case 0: {
                // Callers passing kind 0 must supply a BottomSheetFragment, and other kinds need
                // an AwardFragment; any other fragment type throws ClassCastException on invoke.
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment)this.fragment;
                bottomSheetFragment.onSheetHidden.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
