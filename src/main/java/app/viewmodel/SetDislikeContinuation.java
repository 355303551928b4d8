/*
 * Keeps LikeViewModel.setDislike's progress across a suspension: the event log and status action
 * it needs afterwards are stored here, and invokeSuspend saves the resumed value and calls
 * setDislike again with this object.
 */
package app.viewmodel;

import app.compose.SetStatusAction;
import internal.ContinuationImpl;
import internal.DebugMetadata;
import app.model.EventLog;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.LikeViewModel", f = "LikeViewModel.kt", l = 36, m = "setDislike", v = 1)
public final class SetDislikeContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public EventLog request;
    public SetStatusAction service;
    public final LikeViewModel owner;

    public SetDislikeContinuation(LikeViewModel likeViewModel, ContinuationImpl continuation) {
        super(continuation);
        owner = likeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags a resumption and leaves the stored step intact.
        state |= Integer.MIN_VALUE;
        return owner.setDislike(null, null, null, null, this);
    }
}
