/*
 * Suspend lambda that yields the SessionConfigs captured at construction and ignores its input.
 * invoke casts its first argument to SessionConfigs, then create builds a fresh instance holding
 * the captured configs rather than that argument. invokeSuspend on the fresh instance rethrows a
 * failed result and returns the captured configs without suspending. The value passed to invoke
 * therefore matters only for the cast, which throws ClassCastException if it is not a
 * SessionConfigs.
 */
package sessions.settings;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.google.firebase.sessions.settings.SettingsCacheImpl$updateConfigs$2", f = "SettingsCache.kt", l = {}, m = "invokeSuspend")
public final class UpdateConfigsLambda extends SuspendLambda implements Function2 {
    public final SessionConfigs configs;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateConfigsLambda) (Object) create((SessionConfigs) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public UpdateConfigsLambda(SessionConfigs sessionConfigs, Continuation<? super UpdateConfigsLambda> continuation) {
        super(2, (Continuation) continuation);
        this.configs = sessionConfigs;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateConfigsLambda(this.configs, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        return this.configs;
    }
}
