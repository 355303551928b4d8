/*
 * Frame for suspending UserRepository.checkEpisodes. It adds one boolean slot, Z$0, to the usual
 * six int and five reference slots. invokeSuspend records the resume value and calls checkEpisodes
 * again with this object.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {316, 317, 356}, m = "checkEpisodes", v = 1)
public final class CheckEpisodesContinuation extends ContinuationImpl {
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
    public boolean Z$0;
    public Object result;
    public int label;
    public final UserRepository this$0;

    // The given continuation goes to ContinuationImpl as the completion, which is resumed with the
    // final result. this$0 fixes which repository is re-entered.
    public CheckEpisodesContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.checkEpisodes(0, null, null, false, this);
    }
}
