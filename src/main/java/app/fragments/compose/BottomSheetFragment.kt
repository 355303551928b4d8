package app.fragments.compose

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * A screen shown as a bottom sheet that opens fully expanded; its view is its renderContent
 * composable.
 */
abstract class BottomSheetFragment : BottomSheetDialogFragment() {

    @Composable
    abstract fun renderContent()

    /**
     * The page's sheet of the user's lists for the shown movie or person (DirectoryPane); none by
     * default.
     */
    @Composable
    open fun ColumnScope.renderSheetContent() {
    }

    /**
     * False leaves the sheet at the height its behaviour gives it instead of opening it fully
     * expanded.
     */
    open fun isFullscreen(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                if (!isFullscreen()) return@setOnShowListener
                // If the container is not found, the sheet is left in whatever state it has.
                val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent { renderContent() }
        }
}
