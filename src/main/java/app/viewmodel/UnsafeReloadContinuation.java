/*
 * Keeps NotificationListViewModel.unsafeReload's progress across a suspension; invokeSuspend
 * stores the resumed value and calls unsafeReload again with this object.
 */
package app.viewmodel;

import internal.ContinuationImpl;
import internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.NotificationListViewModel", f = "NotificationListViewModel.kt", l = 47, m = "unsafeReload", v = 1)
public final class UnsafeReloadContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final NotificationListViewModel owner;

    public UnsafeReloadContinuation(NotificationListViewModel notificationListViewModel, ContinuationImpl continuation) {
        super(continuation);
        owner = notificationListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit flags a resumption and leaves the lower bits, the step number, unchanged.
        state |= Integer.MIN_VALUE;
        return owner.unsafeReload(this);
    }
}
