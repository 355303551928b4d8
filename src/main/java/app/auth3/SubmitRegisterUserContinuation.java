/*
 * Frame that lets UserRepository.submitRegisterUser suspend. Its five int and five reference slots
 * keep locals, and invokeSuspend resumes by calling submitRegisterUser(null, null, this).
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {349, 350, 380}, m = "submitRegisterUser", v = 1)
public final class SubmitRegisterUserContinuation extends ContinuationImpl {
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
    // Set on every resumption before re-entry. It is typed as Object because the delivered value
    // may be a normal result or a failure.
    public Object result;
    public int label;
    public final UserRepository this$0;

    public SubmitRegisterUserContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        return this.this$0.submitRegisterUser(null, null, this);
    }
}
