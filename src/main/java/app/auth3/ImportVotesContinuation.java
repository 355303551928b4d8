/*
 * Holds UserRepository.importVotes across suspension, including two boolean fields; invokeSuspend
 * saves each awaited outcome, flags the label and calls importVotes with this object.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.UserRepository",
        f = "UserRepository.kt",
        l = {316, 317, 356},
        m = "importVotes",
        v = 1
)
public final class ImportVotesContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public int I$2;
   public int I$3;
   public int I$4;
   public String L$0;
   public Object L$1;
   public Object L$2;
   public Object L$3;
   public SecureStorageException L$4;
   public boolean Z$0;
   public boolean Z$1;
   public int label;
   public Object result;
   public final UserRepository this$0;

   public ImportVotesContinuation(UserRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stored before re-entry, since importVotes is passed nulls, false values and this object
      // but not the outcome.
      this.result = result;
      // Resume point 1 becomes -2147483647: sign bit added, low bits kept.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.importVotes(null, null, false, false, null, this);
   }
}
