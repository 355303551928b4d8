package app.testing

import android.view.View
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import app.fragments.compose.BottomSheetFragment
import app.navigation.ViewIds
import app.viewmodel.UserDirectoryListViewModel
import com.cytavio.kinoriumapp.MainActivity
import org.robolectric.shadows.ShadowDialog

/**
 * Pulls up the page's sheet of the user's lists with the toolbar's add-to-list item, as a user does,
 * and returns the sheet's window view.
 */
fun pullUpListSheet(activity: MainActivity, page: BottomSheetFragment): View {
    val menu = activity.findViewById<Toolbar>(ViewIds.toolbar).menu
    waitFor { menu.findItem(UserDirectoryListViewModel.addMenuId) != null }
    (menu as MenuBuilder).performIdentifierAction(UserDirectoryListViewModel.addMenuId, 0)
    waitFor { page.sheetVisible.value && ShadowDialog.getLatestDialog()?.isShowing == true }
    return ShadowDialog.getLatestDialog().window!!.decorView
}
