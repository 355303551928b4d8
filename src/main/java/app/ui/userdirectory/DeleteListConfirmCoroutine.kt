/*
 * Shows an OK/Cancel alert asking the user to confirm deleting a list. The alert runs on the main
 * thread, and the function returns the user's answer as a Boolean.
 */
package app.ui.userdirectory

import android.content.Context
import app.dialog.AlertDialogResourceCoroutine
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun deleteListConfirm(context: Context): Boolean {
    return withContext(Dispatchers.Main) {
        AlertDialogResourceCoroutine(
            context,
            R.string.personal_lists_picker_confirm_to_delete_list,
            R.string.alert_button_ok,
            R.string.alert_button_cancel
        ).show()
    }
}
