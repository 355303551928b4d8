/*
 * Resumption state for NotificationSettingsViewModel.setNewsEmailSubscription, keeping a User
 * (L$0) and a boolean (Z$0) across its suspensions along with label and result; invokeSuspend
 * stores the result, marks the call as a resumption and re-enters the method on the owning view
 * model.
 */
package app.viewmodel;

import continuations.ContinuationImpl;
import continuations.DebugMetadata;
import model.User;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.viewmodel.NotificationSettingsViewModel", f = "NotificationSettingsViewModel.kt", l = {71, 74, 76, 80}, m = "setNewsEmailSubscription", v = 1)
public final class SetNewsEmailSubscriptionContinuation extends ContinuationImpl {
    public User L$0;
    public boolean Z$0;
    public int label;
    public Object result;
    public final NotificationSettingsViewModel this$0;

    public SetNewsEmailSubscriptionContinuation(NotificationSettingsViewModel $receiver, ContinuationImpl $completion) {
        super($completion);
        this.this$0 = $receiver;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= 0x80000000;
        return this.this$0.setNewsEmailSubscription(false, this);
    }
}
