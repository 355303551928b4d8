/*
 * Suspended progress of MovieRepository.getVideoList; each awaited outcome comes back through
 * invokeSuspend, which stores it and re-enters getVideoList with this continuation.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.MovieRepository",
        f = "MovieRepository.kt",
        l = {243, 244, 283},
        m = "getVideoList",
        v = 1
)
public final class GetVideoListContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public int I$2;
   public int I$3;
   public int I$4;
   public int I$5;
   public int I$6;
   public String L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public SecureStorageException L$4;
   public int label;
   public Object result;
   public final MovieRepository this$0;

   public GetVideoListContinuation(MovieRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE sets the sign bit only; a resume point of 0 becomes -2147483648.
      this.label |= Integer.MIN_VALUE;
      // Two nulls and two zeros precede this object; the value itself is read from result.
      return this.this$0.getVideoList(null, null, 0, 0, this);
   }
}
