/*
 * Carries the state of UserRepository.disconnectExternalUser across suspensions. It uses five int
 * slots rather than six, five reference slots, and a label giving the resume point. The annotation
 * ties the frame to that method for debugging.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {349, 350, 380}, m = "disconnectExternalUser", v = 1)
public final class DisconnectExternalUserContinuation extends ContinuationImpl {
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

    public DisconnectExternalUserContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        // The null is a literal placeholder; the frame itself is passed as the last argument.
        return this.this$0.disconnectExternalUser(null, this);
    }
}
