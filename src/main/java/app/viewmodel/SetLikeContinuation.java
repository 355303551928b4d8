/*
 * Keeps LikeViewModel.setLike's progress across a suspension: the event log and rating-state
 * action it needs afterwards are stored here, and invokeSuspend saves the resumed value and calls
 * setLike again with this object.
 */
package app.viewmodel;

import app.compose.SetRatingStateAction;
import internal.ContinuationImpl;
import internal.DebugMetadata;
import app.model.EventLog;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.LikeViewModel", f = "LikeViewModel.kt", l = 19, m = "setLike", v = 1)
public final class SetLikeContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public EventLog request;
    public SetRatingStateAction service;
    public final LikeViewModel owner;

    public SetLikeContinuation(LikeViewModel likeViewModel, ContinuationImpl continuation) {
        super(continuation);
        owner = likeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags a resumption and leaves the stored step intact.
        state |= Integer.MIN_VALUE;
        return owner.setLike(null, null, null, null, this);
    }
}
