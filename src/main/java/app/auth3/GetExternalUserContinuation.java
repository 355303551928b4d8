/*
 * Lets UserRepository.getExternalUser pause and resume; the object ties the repository to the
 * caller's continuation and feeds each awaited outcome back through invokeSuspend.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.UserRepository",
        f = "UserRepository.kt",
        l = {349, 350, 380},
        m = "getExternalUser",
        v = 1
)
public final class GetExternalUserContinuation extends ContinuationImpl {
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
   public int label;
   public Object result;
   // Final and set at construction, so every resume calls back into this same repository.
   public final UserRepository this$0;

   public GetExternalUserContinuation(UserRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // getExternalUser gets seven null arguments and this object, so the awaited outcome reaches
      // it only through the result field set above.
      return this.this$0.getExternalUser(null, null, null, null, null, null, null, this);
   }
}
