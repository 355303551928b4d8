/*
 * Holds the locals of UserRepository.findFriendsInContacts while it is suspended, in slots grouped
 * by type: I$ for ints and L$ for references. The label field tracks which suspension point was
 * reached.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.UserRepository", f = "UserRepository.kt", l = {349, 350, 380}, m = "findFriendsInContacts", v = 1)
public final class FindFriendsInContactsContinuation extends ContinuationImpl {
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

    public FindFriendsInContactsContinuation(UserRepository userRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = userRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE is the same value as the -2147483648 used elsewhere. OR-ing either one
        // sets only bit 31, so label 1 becomes -2147483647.
        this.label |= -2147483648;
        return this.this$0.findFriendsInContacts(null, this);
    }
}
