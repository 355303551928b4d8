/*
 * Resets the bottom app bar's m0 field to null when the observed animation ends, whether it
 * finished or was cancelled, since Android calls onAnimationEnd in both cases.
 */
package app.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

public final class SecondaryFabAnimationEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bottomAppBar;

    public SecondaryFabAnimationEndListener(BottomAppBar bottomAppBar) {
        this.bottomAppBar = bottomAppBar;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        int sharedValue = BottomAppBar.v0;
        this.bottomAppBar.m0 = null;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }
}
