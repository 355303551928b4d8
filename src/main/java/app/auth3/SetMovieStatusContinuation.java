/*
 * Holds MovieRepository.setMovieStatus paused between awaited calls, with one boolean field beside
 * the int and reference ones; invokeSuspend re-enters setMovieStatus with this object.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.MovieRepository",
        f = "MovieRepository.kt",
        l = {244, 245, 284},
        m = "setMovieStatus",
        v = 1
)
public final class SetMovieStatusContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public int I$2;
   public int I$3;
   public int I$4;
   public int I$5;
   public String L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public SecureStorageException L$4;
   public boolean Z$0;
   public int label;
   public Object result;
   public final MovieRepository this$0;

   public SetMovieStatusContinuation(MovieRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The top bit marks a resumption and leaves the resume point: label 2 becomes -2147483646.
      this.label |= Integer.MIN_VALUE;
      // Nine arguments, this object last; the awaited value is read from result.
      return this.this$0.setMovieStatus(0, null, false, null, null, null, null, null, this);
   }
}
