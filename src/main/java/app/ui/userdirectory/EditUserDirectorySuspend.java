/*
 * Suspend lambda, run with a coroutine scope as receiver, that acts once on a captured
 * FocusRequester and then completes. invoke builds a fresh instance through create with the given
 * continuation and runs invokeSuspend on it, so each launch starts from its own copy holding the
 * same requester. The body has no suspension points and returns Unit directly.
 */
package app.ui.userdirectory;

import b2.FocusRequester;

import jn.ResultKt;
import jn.Unit;

import nn.Continuation;

import coroutine.CoroutineSingletons;

import pn.DebugMetadata;
import pn.SuspendLambda;

import yn.Function2;

import yq.CoroutineScope;

@DebugMetadata(c = "com.cytavio.kinoriumapp.presentation.view.components.userdirectory.UserDirectoryDialogKt$EditUserDirectory$2$1",
        f = "UserDirectoryDialog.kt", l = {}, m = "invokeSuspend", v = 1)
public final class EditUserDirectorySuspend extends SuspendLambda implements Function2 {
    public final FocusRequester focusRequester;

    public EditUserDirectorySuspend(FocusRequester focusRequester, Continuation<? super EditUserDirectorySuspend> completion) {
        super(2, (Continuation) completion);
        this.focusRequester = focusRequester;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create always returns a new instance, so repeated invocations never share continuation
        // state.
        return ((EditUserDirectorySuspend)(Object)create((CoroutineScope)scope, (Continuation)continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>)(Continuation)new EditUserDirectorySuspend(focusRequester, (Continuation)completion);
    }

    // Requests focus for the title field once the dialog is shown.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown before any work runs, following the coroutine resume
        // contract.
        ResultKt.throwOnFailure(result);
        FocusRequester.a(focusRequester);
        return Unit.INSTANCE;
    }
}
