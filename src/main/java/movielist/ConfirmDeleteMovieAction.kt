package movielist

import android.content.Context
import android.os.Parcelable
import app.dialog.AlertDialogResourceCoroutine
import com.cytavio.kinoriumapp.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Asks, on the main dispatcher where dialogs must run, whether a swiped movie row is to be removed
 * from the list; true only for the positive button.
 */
internal class ConfirmDeleteMovieAction(private val context: Context) : suspend (Parcelable) -> Boolean {

    override suspend fun invoke(item: Parcelable): Boolean = withContext(Dispatchers.Main) {
        AlertDialogResourceCoroutine(
            context,
            R.string.personal_lists_picker_confirm_to_delete_movie,
            R.string.alert_button_ok,
            R.string.alert_button_cancel
        ).show()
    }
}
