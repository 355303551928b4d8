/*
 * Frame for UserRepository.updateSeriesSubscription, with one boolean, six int and five reference
 * slots. Like the getAwards frame, it passes itself as the middle argument when resuming:
 * updateSeriesSubscription(0, this, false).
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {316, 317, 356}, m = "updateSeriesSubscription", v = 1)
public final class UpdateSeriesSubscriptionContinuation extends ContinuationImpl {
    public boolean Z$0;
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
    // Bound at construction. The constructor's continuation argument goes to ContinuationImpl as
    // the completion, while this field picks the repository to re-enter.
    public final UserRepository this$0;

    public UpdateSeriesSubscriptionContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        return this.this$0.updateSeriesSubscription(0, this, false);
    }
}
