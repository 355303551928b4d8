/*
 * Saved state for resuming UtilsKt.showConfirmationEmailSentDialog after it suspends: L$0 keeps a
 * Context across the suspension, label records where to resume, and result holds the value the
 * function resumes with.
 */
package app.auth;

import android.content.Context;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;
import coroutines.Continuation;
import utils.UtilsKt;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.view.fragments.auth.UtilsKt", f = "utils.kt", l = {11}, m = "showConfirmationEmailSentDialog", v = 1)
public final class ShowConfirmationEmailSentDialogContinuation extends ContinuationImpl {
    public Context L$0;
    public int label;
    public Object result;

    public ShowConfirmationEmailSentDialogContinuation(Continuation $completion) {
        super($completion);
    }

    // the sign bit marks the call as a resumption of the suspended function
    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        // The function gets only this object, so label, result and L$0 are what the resumed call
        // has to work from.
        return UtilsKt.showConfirmationEmailSentDialog(null, this);
    }
}
