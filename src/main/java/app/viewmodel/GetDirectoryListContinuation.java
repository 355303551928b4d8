/*
 * Resumption state for UserDirectoryListViewModel.getDirectoryList: it keeps the owning view
 * model, the resume label and the last result, and re-enters getDirectoryList with itself when
 * invokeSuspend runs.
 */
package app.viewmodel;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.UserDirectoryListViewModel", f = "UserDirectoryListViewModel.kt", l = {108}, m = "getDirectoryList", v = 1)
public final class GetDirectoryListContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final UserDirectoryListViewModel this$0;

    public GetDirectoryListContinuation(UserDirectoryListViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Saved first because getDirectoryList receives only this object, not $result.
        this.result = $result;
        this.label |= 0x80000000;
        return this.this$0.getDirectoryList(this);
    }
}
