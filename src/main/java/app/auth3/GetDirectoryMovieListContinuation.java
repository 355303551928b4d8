/*
 * Frame for MovieRepository.getDirectoryMovieList, with three boolean, eight int and five
 * reference slots. Resuming records the incoming value and re-enters the method with nine
 * placeholder arguments ahead of this frame.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.MovieRepository", f = "MovieRepository.kt", l = {245, 246, 285}, m = "getDirectoryMovieList", v = 1)
public final class GetDirectoryMovieListContinuation extends ContinuationImpl {
    public boolean Z$0;
    public boolean Z$1;
    public boolean Z$2;
    public int I$0;
    public int I$1;
    public int I$2;
    public int I$3;
    public int I$4;
    public int I$5;
    public int I$6;
    public int I$7;
    public String L$0;
    public l_2[] L$1;
    public WsConnection L$2;
    public ErrorReporter L$3;
    public SecureStorageException L$4;
    public Object result;
    public int label;
    public final MovieRepository this$0;

    public GetDirectoryMovieListContinuation(MovieRepository movieRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = movieRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The argument order mixes ints, nulls and booleans, and every value here is a literal. If
        // the getDirectoryMovieList signature changes, this call must be updated to match.
        return this.this$0.getDirectoryMovieList(0, null, 0, false, null, null, false, false, 0, this);
    }
}
