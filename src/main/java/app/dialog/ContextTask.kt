package app.dialog

import android.content.Context
import androidx.annotation.StringRes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Shows the message in an alert dialog on the main thread and waits for it to close; true only
 * from the OK button.
 */
suspend fun Context.runWithContext(message: String, @StringRes neutralButtonRes: Int? = null): Boolean =
    withContext(Dispatchers.Main) {
        AlertDialogStringCoroutine(this@runWithContext, message, neutralButtonRes).show()
    }

/**
 * Shows the message resource in an alert dialog and waits for it to close; true only from the
 * positive button. The caller is on the main thread.
 */
suspend fun showAlertDialog(context: Context, @StringRes messageRes: Int, @StringRes positiveButtonRes: Int, @StringRes neutralButtonRes: Int? = null): Boolean =
    AlertDialogResourceCoroutine(context, messageRes, positiveButtonRes, neutralButtonRes).show()
