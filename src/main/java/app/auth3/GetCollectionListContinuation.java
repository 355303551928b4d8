/*
 * Lets MovieRepository.getCollectionList suspend and continue later by storing its ints,
 * references and resume point in this object. invokeSuspend is the re-entry path, calling
 * getCollectionList(null, this).
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.MovieRepository", f = "MovieRepository.kt", l = {243, 244, 283}, m = "getCollectionList", v = 1)
public final class GetCollectionListContinuation extends ContinuationImpl {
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
    // The low bits name the suspension point reached; the sign bit is the flag invokeSuspend sets
    // before re-entry.
    public int label;
    public final MovieRepository this$0;

    public GetCollectionListContinuation(MovieRepository movieRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = movieRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        return this.this$0.getCollectionList(null, this);
    }
}
