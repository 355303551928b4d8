/*
 * Shows a message dialog built from string resources and suspends the calling coroutine until the
 * user answers it. The result is true for the positive button, and false for the neutral button or
 * for a dismissal. show hands one continuation to all three listeners, and whichever fires first
 * resumes it. The dismiss listener also runs after a button click, so it swallows the exception
 * from the second resume.
 */
package app.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AlertDialogResourceCoroutine(
    private val context: Context,
    @StringRes private val titleRes: Int,
    @StringRes private val positiveButtonRes: Int,
    @StringRes private val neutralButtonRes: Int?
) {
    /**
     * The block passed to suspendCoroutine runs on the caller's thread, so builder.show() happens
     * there. Each call builds and shows a fresh dialog.
     */
    suspend fun show(): Boolean = suspendCoroutine { continuation ->
        val builder = AlertDialog.Builder(context)
        builder.setMessage(context.getText(titleRes))

        builder.setPositiveButton(
            context.getText(positiveButtonRes),
            OkClickListener(continuation)
        )

        // With a null neutralButtonRes the dialog has only the positive button, and false can then
        // come only from a dismissal.
        neutralButtonRes?.let {
            builder.setNeutralButton(
                context.getText(it),
                CancelClickListener(continuation)
            )
        }

        builder.setOnDismissListener(DismissCancelListener(continuation))
        builder.show()
    }

    /**
     * Resumes with true.
     */
    class OkClickListener(private val continuation: Continuation<Boolean>) :
        DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            continuation.resume(true)
        }
    }

    /**
     * Resumes with false.
     */
    class CancelClickListener(private val continuation: Continuation<Boolean>) :
        DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface?, i: Int) {
            continuation.resume(false)
        }
    }

    /**
     *  Dismissal also follows a button click, when the continuation is already resumed.
     */
    class DismissCancelListener(private val continuation: Continuation<Boolean>) :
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
