/*
 * Carries UserRepository.setNotificationStatus across suspension points: five ints, five
 * references, the last resume value and the label. Resuming calls setNotificationStatus(null,
 * null, this) on the owning repository.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {350, 351, 381}, m = "setNotificationStatus", v = 1)
public final class SetNotificationStatusContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public String L$0;
    public l_2[] L$1;
    public WsConnection L$2;
    public ErrorReporter L$3;
    public SecureStorageException L$4;
    public Object result;
    public int label;
    public final UserRepository this$0;

    // super(continuation) records the completion to resume when the method ends; this$0 is
    // assigned after that call.
    public SetNotificationStatusContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // With the sign bit set, label 2 reads as -2147483646, while the lower 31 bits still hold
        // 2.
        this.label |= -2147483648;
        return this.this$0.setNotificationStatus(null, null, this);
    }
}
