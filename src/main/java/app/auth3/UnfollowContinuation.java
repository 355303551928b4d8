/*
 * Suspension frame for UserRepository.unfollow, shaped like the follow frame: six ints, five
 * references, result and label. Resuming calls unfollow(0, this).
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {316, 317, 356}, m = "unfollow", v = 1)
public final class UnfollowContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public String L$0;
    public l_2[] L$1;
    public WsConnection L$2;
    public ErrorReporter L$3;
    public SecureStorageException L$4;
    public Object result;
    public int label;
    public final UserRepository this$0;

    public UnfollowContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        // The only assignment of this$0; as a final field it cannot change afterward.
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The -2147483648 literal equals Integer.MIN_VALUE, so label 1 becomes -2147483647 after
        // this OR.
        this.label |= -2147483648;
        return this.this$0.unfollow(0, this);
    }
}
