/*
 * Holds coroutine state for CytavioService.subscribeWs across suspensions. When resumed,
 * invokeSuspend stores the awaited result and calls subscribeWs again with this same continuation
 * object.
 */
package api;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import reporting.ErrorReporter;
import ws.WsSession;

@DebugMetadata(c = "com.cytavio.api.cytavio.CytavioService", f = "CytavioService.kt", l = {205, 209, 307, 220, 235, 239, 239, 239}, m = "subscribeWs", v = 1)
public final class SubscribeWsContinuation extends ContinuationImpl {
    public CytavioService subscription;
    public ErrorReporter channel;
    public WsSession socket;
    public int step;
    public Object message;
    public Integer attempt;
    public Object payload;
    public final CytavioService service;
    public SecureStorageException error;
    public int flags;
    public SubscribeWsContinuation(CytavioService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }
    @Override
    public final Object invokeSuspend(Object payload) {
        // Stores the outcome of the awaited call, value or failure, where subscribeWs can read it
        // after re-entry.
        this.payload = payload;
        // The high bit of flags tells subscribeWs to take its state from this object, so the null
        // arguments passed on the next line stand in for no real input.
        this.flags |= 0x80000000;
        return service.subscribeWs(null, null, this);
    }
}
