/*
 * Frame for UserRepository.setLike: one boolean slot next to six int and five reference slots,
 * with result and label carrying each resumption. invokeSuspend calls setLike(false, 0, null,
 * this), so the boolean parameter comes first.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {316, 317, 356}, m = "setLike", v = 1)
public final class SetLikeContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public boolean Z$0;
    public String L$0;
    public l_2[] L$1;
    public WsConnection L$2;
    public ErrorReporter L$3;
    public SecureStorageException L$4;
    public Object result;
    public int label;
    // Set once in the constructor and final, so all resumptions target the repository that created
    // this frame.
    public final UserRepository this$0;

    public SetLikeContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        return this.this$0.setLike(false, 0, null, this);
    }
}
