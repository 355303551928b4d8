/*
 * Frame for UserRepository.updateUser, larger than its siblings. It has nine reference slots,
 * including one of this same frame type and two WsConnection slots, plus six ints and a boolean.
 * Its annotation's l array has six entries where the others have three.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.io.Serializable;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {342, 343, 373, 446, 447, 486}, m = "updateUser", v = 1)
public final class UpdateUserContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public String L$0;
    public Object L$1;
    public Serializable L$2;
    // Typed as UpdateUserContinuation, so a reference to a frame of this same class can be kept
    // across a suspension.
    public UpdateUserContinuation L$3;
    public WsConnection L$4;
    public WsConnection L$5;
    public ErrorReporter L$6;
    public Object L$7;
    public SecureStorageException L$8;
    public boolean Z$0;
    public Object result;
    public int label;
    public final UserRepository this$0;

    public UpdateUserContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Eight literal placeholder arguments precede this frame, and one of them is the boolean
        // false.
        return this.this$0.updateUser(null, null, null, null, null, null, false, null, this);
    }
}
