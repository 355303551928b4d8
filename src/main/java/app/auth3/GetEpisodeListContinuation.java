/*
 * Suspended state for MovieRepository.getEpisodeList. Two boolean, six int and five reference
 * slots hold its locals across suspension points, and label keeps the point to resume at.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import api.WsConnection;
import jn.l_2;
import reporting.ErrorReporter;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.cytavio.api.cytavio.repository.MovieRepository", f = "MovieRepository.kt", l = {244, 245, 284}, m = "getEpisodeList", v = 1)
public final class GetEpisodeListContinuation extends ContinuationImpl {
    public boolean Z$0;
    public boolean Z$1;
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

    public GetEpisodeListContinuation(MovieRepository movieRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = movieRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only bit 31 changes: label 0 becomes -2147483648 and label 1 becomes -2147483647, so the
        // resume point is recovered by clearing that bit.
        this.label |= -2147483648;
        return this.this$0.getEpisodeList(0, null, false, false, this);
    }
}
