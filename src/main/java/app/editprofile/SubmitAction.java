/*
 * Click action that, on each invoke, launches a coroutine in scope running onSubmit inside a
 * SuspendInvokeTask, then returns Unit immediately without waiting for that coroutine.
 */
package app.editprofile;

import coroutines.CoroutineLauncher;
import coroutines.CoroutineScope;

public final class SubmitAction implements functions.Function0 {
    public final CoroutineScope scope;
    public final functions.Callback onSubmit;

    public SubmitAction(CoroutineScope scope, functions.Callback onSubmit) {
        this.scope = scope;
        this.onSubmit = onSubmit;
    }

    @Override
    public final Object invoke() {
        CoroutineLauncher.launch(
                this.scope, null, null, new EditProfileScreenKt.SuspendInvokeTask(this.onSubmit, null), 3);
        return base.Unit.INSTANCE;
    }
}
