package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.cytavio.kinoriumapp.R
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AlertDialogStringCoroutine(
    private val context: Context,
    private val title: String,
    @StringRes private val neutralButtonRes: Int?
) {
    /**
     * Like the resource-based dialog, but the message is taken as a String and only the neutral
     * label comes from a resource.
     */
    suspend fun show(): Boolean = suspendCoroutine { continuation ->
        val builder = AlertDialog.Builder(context, R.style.AppTheme_AlertDialog)
        builder.setMessage(title)

        builder.setPositiveButton(
            context.getText(R.string.alert_button_ok),
            TextOkClickListener(continuation)
        )

        // The neutral button is added only when neutralButtonRes is non-null.
        neutralButtonRes?.let {
            builder.setNeutralButton(
                context.getText(it),
                TextNeutralClickListener(continuation)
            )
        }

        builder.setOnDismissListener(TextDismissCancelListener(continuation))
        builder.show()
    }

    class TextOkClickListener(private val continuation: Continuation<Boolean>) :
        DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            continuation.resume(true)
        }
    }

    class TextNeutralClickListener(private val continuation: Continuation<Boolean>) :
        DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            continuation.resume(false)
        }
    }

    /**
     * A button click also dismisses the dialog, so this second resume is expected to throw, and it
     * is ignored.
     */
    class TextDismissCancelListener(private val continuation: Continuation<Boolean>) :
        DialogInterface.OnDismissListener {
        override fun onDismiss(di: DialogInterface?) {
            try {
                continuation.resume(false)
            } catch (_: IllegalStateException) {
                // Continuation already resumed
            }
        }
    }
}
