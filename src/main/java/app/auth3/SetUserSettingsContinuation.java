/*
 * State holder for a suspended UserRepository.setUserSettings: five ints, one boolean and five
 * references, plus result and label. Resumption writes result and calls setUserSettings(null,
 * false, this).
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {316, 317, 356}, m = "setUserSettings", v = 1)
public final class SetUserSettingsContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    // Z$ slots hold boolean locals, kept apart from the I$ int slots, following Kotlin's coroutine
    // naming.
    public boolean Z$0;
    public String L$0;
    public l_2[] L$1;
    public WsConnection L$2;
    public ErrorReporter L$3;
    public SecureStorageException L$4;
    public Object result;
    // The low bits give the suspension point; bit 31 is the re-entry flag set in invokeSuspend.
    public int label;
    public final UserRepository this$0;

    public SetUserSettingsContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        return this.this$0.setUserSettings(null, false, this);
    }
}
