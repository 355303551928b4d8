/*
 * Suspension frame for MovieRepository.getCast. ContinuationImpl receives the caller's
 * continuation as its completion. This class adds the spill slots, the result holder and the label
 * recording the resume point.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.MovieRepository", f = "MovieRepository.kt", l = {243, 244, 283}, m = "getCast", v = 1)
public final class GetCastContinuation extends ContinuationImpl {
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
    public final MovieRepository this$0;

    public GetCastContinuation(MovieRepository movieRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = movieRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // result is written and label flagged before re-entering getCast, so both are in place
        // when getCast runs.
        this.result = obj;
        this.label |= -2147483648;
        return this.this$0.getCast(0, this);
    }
}
