package app.fragments.compose

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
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
     * The sheet a screen pulls up over its page while sheetVisible is true (the movie page's lists
     * to add the movie to); none by default.
     */
    @Composable
    open fun ColumnScope.renderSheetContent() {
    }

    val sheetVisible = mutableStateOf(false)

    /**
     * Hides the sheet: a page's pulled-up sheet goes down, and a screen shown as a dialog closes.
     */
    val onSheetHidden: () -> Unit = { if (showsDialog) dismiss() else sheetVisible.value = false }

    /**
     * False for screens that handle the activity's callbacks (menu, title) themselves.
     */
    open fun shouldHandleActivityCallbacks(): Boolean = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            setOnShowListener {
                // If the container is not found, the sheet is left in whatever state it has.
                val bottomSheet = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return@setOnShowListener
                BottomSheetBehavior.from(bottomSheet).state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                renderContent()
                if (sheetVisible.value) {
                    Sheet()
                }
            }
        }

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    private fun Sheet() {
        ModalBottomSheet(onDismissRequest = { sheetVisible.value = false }) {
            renderSheetContent()
        }
    }
}
