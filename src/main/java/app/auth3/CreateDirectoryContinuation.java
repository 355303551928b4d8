/*
 * Suspension frame for UserRepository.createDirectory, with two boolean, five int and five
 * reference slots kept across suspension points. Resuming stores the incoming value in result and
 * calls createDirectory with placeholder arguments followed by this frame.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {316, 317, 356}, m = "createDirectory", v = 1)
public final class CreateDirectoryContinuation extends ContinuationImpl {
    public boolean Z$0;
    public boolean Z$1;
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

    public CreateDirectoryContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        // The two nulls and two falses are constants, so no caller data travels through these
        // arguments on re-entry.
        return this.this$0.createDirectory(null, null, false, false, this);
    }
}
