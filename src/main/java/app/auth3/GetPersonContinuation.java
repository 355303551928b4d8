/*
 * Lets MovieRepository.getPerson pause and continue; each resume stores the outcome, sets the
 * label's sign bit and calls getPerson with this object.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.MovieRepository",
        f = "MovieRepository.kt",
        l = {245, 246, 285},
        m = "getPerson",
        v = 1
)
public final class GetPersonContinuation extends ContinuationImpl {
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
   // Final and set once in the constructor, so every resume goes to the repository that started
   // the call.
   public final MovieRepository this$0;

   public GetPersonContinuation(MovieRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Saved first because getPerson is not given the value as an argument.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getPerson(0, false, null, null, this);
   }
}
