/*
 * Logs a failed remote-settings fetch as a suspend lambda that takes an error message String and a
 * continuation. invoke first calls create, which copies the message into a fresh instance, and
 * then runs that instance's invokeSuspend with Unit. invokeSuspend rethrows a failed result, logs
 * an error under the FirebaseSessions tag and returns Unit without suspending.
 * SettingsUpdateCallback.updateSettings takes an instance as its error handler.
 */
package sessions.settings;

import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.google.firebase.sessions.settings.RemoteSettings$updateSettings$2$2", f = "RemoteSettings.kt", l = {}, m = "invokeSuspend")
public final class FetchErrorLogger extends SuspendLambda implements Function2 {
    // Set by create; both invoke and invokeSuspend cast it to String, so a non-String message
    // throws ClassCastException.
    public Object errorMessage;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FetchErrorLogger) (Object) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public FetchErrorLogger(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        FetchErrorLogger fetchErrorLogger = new FetchErrorLogger(2, continuation);
        fetchErrorLogger.errorMessage = obj;
        return (Continuation<Unit>) (Continuation) fetchErrorLogger;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Log.e("FirebaseSessions", "Error failed to fetch the remote configs: " + ((String) this.errorMessage));
        return Unit.INSTANCE;
    }
}
