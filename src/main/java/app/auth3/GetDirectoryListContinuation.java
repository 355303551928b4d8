/*
 * Holds the suspended progress of UserRepository.getDirectoryList, re-entering it through
 * invokeSuspend with this object as its continuation.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.UserRepository",
        f = "UserRepository.kt",
        l = {316, 317, 356},
        m = "getDirectoryList",
        v = 1
)
public final class GetDirectoryListContinuation extends ContinuationImpl {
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
   public int label;
   public Object result;
   public final UserRepository this$0;

   public GetDirectoryListContinuation(UserRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // The outcome must be saved before re-entering, since getDirectoryList is passed only 0,
      // null, null, 0, 0 and this object, never the value itself.
      this.result = result;
      // Sign bit set, low bits kept: label 2 turns into -2147483646.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getDirectoryList(0, null, null, 0, 0, this);
   }
}
