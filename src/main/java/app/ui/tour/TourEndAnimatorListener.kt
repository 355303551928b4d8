/*
 * Finishes the onboarding once the exit animation ends: it records in preferences that the tour
 * was viewed, removes the tour view from its parent, and sets the status bar colour to the theme's
 * colorPrimaryDark. Cancel, repeat and start events do nothing.
 */
package app.ui.tour

import android.animation.Animator
import android.app.Activity
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.lifecycleScope
import app.di.ServiceLocator
import app.extension.resolveThemeAttr
import com.cytavio.kinoriumapp.R
import com.cytavio.kinoriumapp.preferences.Preferences
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.launch

internal class TourEndAnimatorListener(private val button: Button, private val tourView: OnboardingView) :
    Animator.AnimatorListener {
    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        (button.context as? AppCompatActivity)?.lifecycleScope?.launch {
            ServiceLocator.get(Preferences::class.java).authTourViewed.setValue(true)
        }
        val parent = tourView.parent
        if (parent != null && parent is ViewGroup) parent.removeView(tourView)
        (button.context as? Activity)?.also {
            it.window?.statusBarColor =
                button.context.getColor(resolveThemeAttr(R.attr.colorPrimaryDark, button.context))
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
