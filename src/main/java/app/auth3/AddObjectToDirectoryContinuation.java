/*
 * Keeps the suspended state of UserRepository.addObjectToDirectory. Int, reference and exception
 * slots hold its locals, and label marks where to resume. invokeSuspend re-enters that method,
 * passing this same frame.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {316, 317, 356}, m = "addObjectToDirectory", v = 1)
public final class AddObjectToDirectoryContinuation extends ContinuationImpl {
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

    public AddObjectToDirectoryContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in the sign bit keeps the resume point in the low bits. For example, label 2
        // becomes -2147483646, and masking with Integer.MAX_VALUE gives 2 back.
        this.label |= -2147483648;
        return this.this$0.addObjectToDirectory(0, null, this);
    }
}
