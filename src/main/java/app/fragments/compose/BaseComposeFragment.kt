package app.fragments.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import app.extension.resolveThemeAttr
import com.cytavio.kinoriumapp.R

/**
 * A screen whose view is its renderContent composable.
 */
abstract class BaseComposeFragment : Fragment() {

    @Composable
    abstract fun renderContent()

    /**
     * False for screens that handle the activity's callbacks (menu, title) themselves.
     */
    open fun shouldHandleActivityCallbacks(): Boolean = true

    /**
     * False leaves the view without the theme's screen background.
     */
    open fun useDefaultBackground(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { renderContent() }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (useDefaultBackground()) {
            view.setBackgroundColor(requireContext().getColor(resolveThemeAttr(R.attr.colorCustomBackground1, requireContext())))
        }
    }
}
