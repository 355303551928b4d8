/*
 * Asks the user to confirm deleting a person through an alert with OK and Cancel buttons.
 */
package movielist

import android.content.Context
import com.cytavio.kinoriumapp.R
import app.dialog.AlertDialogResourceCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Switches to Dispatchers.Main because Android dialogs must be shown on the UI thread; the result
 * is whatever show() returns.
 */
internal suspend fun personDeleteConfirmation(context: Context) = withContext(
    Dispatchers.Main
) {
    AlertDialogResourceCoroutine(
        context = context,
        titleRes = R.string.personal_lists_picker_confirm_to_delete_person,
        positiveButtonRes = R.string.alert_button_ok,
        neutralButtonRes = R.string.alert_button_cancel
    ).show()
}
