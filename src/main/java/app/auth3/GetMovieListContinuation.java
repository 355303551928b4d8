/*
 * Keeps MovieRepository.getMovieList paused between awaited calls; besides int and reference
 * fields it has two boolean fields, and invokeSuspend re-enters getMovieList with this object.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.MovieRepository",
        f = "MovieRepository.kt",
        l = {246, 247, 286},
        m = "getMovieList",
        v = 1
)
public final class GetMovieListContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public int I$2;
   public int I$3;
   public int I$4;
   public int I$5;
   public int I$6;
   public int I$7;
   public String L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public SecureStorageException L$4;
   public boolean Z$0;
   public boolean Z$1;
   public int label;
   public Object result;
   public final MovieRepository this$0;

   public GetMovieListContinuation(MovieRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // The nine-argument call passes nulls, zeros and false with this object last; the return is
      // whatever getMovieList returns, either its value or the suspended marker.
      return this.this$0.getMovieList(null, 0, 0, null, 0, false, null, false, this);
   }
}
