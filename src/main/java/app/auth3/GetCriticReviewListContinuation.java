/*
 * Frame for MovieRepository.getCriticReviewList, with six int and five reference slots. The
 * annotation records the class, source file and method it belongs to. invokeSuspend resumes by
 * calling getCriticReviewList(0, this).
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.MovieRepository", f = "MovieRepository.kt", l = {243, 244, 283}, m = "getCriticReviewList", v = 1)
public final class GetCriticReviewListContinuation extends ContinuationImpl {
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
    // Typed as Object because a resumption may deliver any value, including a failure wrapped in
    // the coroutine library's Result.
    public Object result;
    public int label;
    public final MovieRepository this$0;

    public GetCriticReviewListContinuation(MovieRepository movieRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = movieRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= -2147483648;
        return this.this$0.getCriticReviewList(0, this);
    }
}
