/*
 * A suspend body whose result is a new CipherCodec backed by a new AndroidKeystoreCipher. invoke
 * creates a fresh instance through create, which carries over the captured ScopeBuilder, and then
 * runs invokeSuspend with Unit. invokeSuspend never suspends, so the codec comes back directly as
 * the coroutine's result.
 */
package app.di;

import app.di.scope.ScopeBuilder;

import coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import preferences.AndroidKeystoreCipher;
import preferences.CipherCodec;

@DebugMetadata(c = "com.cytavio.kinoriumapp.di.ModulesKt$appModule$1$34$1", f = "Modules.kt", l = {101, 103}, m = "invokeSuspend", v = 1)
public final class AppModulesLambda extends SuspendLambda implements Function2 {
    public final ScopeBuilder scope;

    public AppModulesLambda(ScopeBuilder builder, Continuation completion) {
        super(2, completion);
        this.scope = builder;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AppModulesLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new AppModulesLambda(this.scope, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The incoming object is a Kotlin Result. throwOnFailure rethrows its exception if the
        // resume failed, so the cipher and codec are only built on a successful resume.
        ResultKt.throwOnFailure(obj);
        AndroidKeystoreCipher keyStore = new AndroidKeystoreCipher();
        return new CipherCodec(keyStore);
    }
}
