/*
 * Resumable frame for MovieRepository.getMovie. Between suspensions it keeps six ints, five
 * references, the value it was resumed with and a resume label.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.MovieRepository", f = "MovieRepository.kt", l = {243, 244, 283}, m = "getMovie", v = 1)
public final class GetMovieContinuation extends ContinuationImpl {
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
    // The low bits hold the suspension point, counted from 0; the sign bit is reserved for the
    // flag set just before re-entry.
    public int label;
    public final MovieRepository this$0;

    public GetMovieContinuation(MovieRepository movieRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = movieRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        // The 0 is a literal placeholder for the int parameter; the frame itself is passed as the
        // final argument.
        return this.this$0.getMovie(0, this);
    }
}
