/*
 * When the observed animation ends normally, hands the captured menu view, alignment mode and
 * visibility flag back to the bottom app bar's E method with a trailing false argument.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class ActionMenuAnimationListener extends AnimatorListenerAdapter {
    public final boolean animateVisible;
    public final ActionMenuView actionMenuView;
    /**
     * Set on cancel because Android also calls onAnimationEnd after a cancelled animation; this
     * flag turns that end call into a no-op.
     */
    public boolean cancelled;
    public final BottomAppBar bottomAppBar;
    public final int alignmentMode;

    public ActionMenuAnimationListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int i, boolean z) {
        this.bottomAppBar = bottomAppBar;
        this.actionMenuView = actionMenuView;
        this.alignmentMode = i;
        this.animateVisible = z;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        if (!this.cancelled) {
            this.bottomAppBar.E(this.actionMenuView, this.alignmentMode, this.animateVisible, false);
        }
    }
}
