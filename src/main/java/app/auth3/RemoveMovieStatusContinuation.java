/*
 * Suspended state of MovieRepository.removeMovieStatus; invokeSuspend stores the awaited outcome,
 * sets the label's sign bit and re-enters removeMovieStatus with this object.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.MovieRepository",
        f = "MovieRepository.kt",
        l = {243, 244, 283},
        m = "removeMovieStatus",
        v = 1
)
public final class RemoveMovieStatusContinuation extends ContinuationImpl {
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
   public int label;
   public Object result;
   public final MovieRepository this$0;

   public RemoveMovieStatusContinuation(MovieRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting Integer.MIN_VALUE marks a resumption; label 3 becomes -2147483645 with the resume
      // point kept.
      this.label |= Integer.MIN_VALUE;
      // A zero, two nulls and this object are passed; the value itself is read from result.
      return this.this$0.removeMovieStatus(0, null, null, this);
   }
}
