/*
 * Suspended state of UserRepository.updateNote: six int slots, five reference slots, the resume
 * value and the label. invokeSuspend calls updateNote(0, null, null, this) with this frame.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {316, 317, 356}, m = "updateNote", v = 1)
public final class UpdateNoteContinuation extends ContinuationImpl {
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

    public UpdateNoteContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR leaves the resume point intact: label 3 becomes -2147483645.
        this.label |= -2147483648;
        return this.this$0.updateNote(0, null, null, this);
    }
}
