/*
 * Keeps MovieRepository.getTrivia suspended between awaited calls, with one boolean field beside
 * the int and reference ones; invokeSuspend drives each resume.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.MovieRepository",
        f = "MovieRepository.kt",
        l = {243, 244, 283},
        m = "getTrivia",
        v = 1
)
public final class GetTriviaContinuation extends ContinuationImpl {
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

   public GetTriviaContinuation(MovieRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sign bit on, resume point kept: 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      // Here the continuation is the second of three arguments, not the last, matching getTrivia's
      // order of parameters.
      return this.this$0.getTrivia(0, this, false);
   }
}
