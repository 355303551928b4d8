/*
 * Pads the container top and bottom by the system window insets so it clears the system bars,
 * keeps its side padding, and returns the insets unchanged.
 */
package app.ui.tour

import android.view.View
import android.view.WindowInsets
import android.widget.LinearLayout

internal class WindowInsetsPaddingListener(private val container: LinearLayout) :
    View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val marginTop = insets.systemWindowInsetTop
        val marginBottom = insets.systemWindowInsetBottom
        container.setPadding(
            container.paddingLeft,
            marginTop,
            container.paddingRight,
            marginBottom
        )
        return insets
    }
}
