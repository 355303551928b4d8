package app.fragments.compose

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.facebook.litho.Component
import com.facebook.litho.LithoView

/**
 * A screen drawn by one Litho component tree. The LithoView exists before createComponent is
 * called, so the component can be built with its componentContext; screens replace the component
 * through lithoView as their state changes.
 */
abstract class LithoFragment : Fragment() {

    var lithoView: LithoView? = null
        private set

    abstract fun createComponent(): Component

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LithoView(requireContext()).also {
            lithoView = it
            it.setComponent(createComponent())
        }

    override fun onDestroyView() {
        super.onDestroyView()
        lithoView = null
    }
}
