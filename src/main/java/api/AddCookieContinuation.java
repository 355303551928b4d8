package api;

import app.http.Request;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Holds addCookie's locals across its suspension points so the state machine can resume where it
 * stopped.
 */
@DebugMetadata(c = "com.cytavio.api.cytavio.CookieStorage", f = "CookieStorage.kt", l = {110, 111, 111}, m = "addCookie", v = 1)
public final class AddCookieContinuation extends ContinuationImpl {
    public Request request;
    public CookieStorage storage;
    public Object result;
    public int stateFlags;
    public final CookieStorage owner;
    public AddCookieContinuation(CookieStorage s, ContinuationImpl completion) {
        super(completion);
        this.owner = s;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the high bit marks this call as a resumption, so saveAuthCookie restores its
        // saved fields rather than using the null arguments.
        this.stateFlags |= 0x80000000;
        return owner.saveAuthCookie(null, null, this);
    }
}
