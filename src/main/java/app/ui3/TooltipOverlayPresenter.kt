/*
 * Shows a one-time tooltip as a full-screen Compose overlay on the activity's root FrameLayout and
 * suspends until the user dismisses it. The set of shown tooltips is read from preferences first.
 * After dismissal the tooltip is added to that set, so later calls return at once.
 */
package app.ui3

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import androidx.annotation.UiThread
import androidx.compose.ui.platform.ComposeView
import app.extension.SocialNetworksPreference
import app.navigation.ViewIds
import com.cytavio.kinoriumapp.preferences.Preferences
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import tooltip.TooltipKind

class TooltipOverlayPresenter(
    private val preferences: Preferences,
) {

    /**
     * Touches the view hierarchy, and the call does not return until the overlay has been removed.
     */
    @UiThread
    suspend fun showTooltipIfNeeded(tooltip: TooltipKind, activity: Activity) {
        val showedTooltips = SocialNetworksPreference(preferences.rawDisplayedTooltips)
        if (tooltip in showedTooltips.read()) return

        val container = activity.findViewById<FrameLayout>(ViewIds.root)
        when (tooltip) {
            // Only RemoveViewAction resumes this coroutine, so if the overlay is never clicked the
            // caller stays suspended and the tooltip is never marked as shown.
            TooltipKind.LANDSCAPE_TRAILER -> suspendCoroutine<Unit> { continuation ->
                val viewReference = Ref.ObjectRef<View>()

                val removeView = RemoveViewAction(container, viewReference, continuation)

                fun addView() {
                    val view = ComposeView(activity).apply {
                        setContent {
                            TooltipContent(onClick = removeView)
                        }
                    }
                    // The view is stored before being added so that RemoveViewAction later removes
                    // exactly this view.
                    viewReference.element = view
                    container.addView(view, ViewGroup.LayoutParams(
                        MATCH_PARENT,
                        MATCH_PARENT
                    ))
                }


                addView()
            }
        }
        // The set is read again instead of reusing the earlier value, so entries written in the
        // meantime are kept.
        showedTooltips.setValue(showedTooltips.read() + tooltip)
    }
}
