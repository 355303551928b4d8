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
