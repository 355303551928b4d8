/*
 * Suspended state of UserRepository.list; the constructor links the repository and the caller's
 * continuation, and invokeSuspend re-enters list after each awaited step.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.UserRepository",
        f = "UserRepository.kt",
        l = {316, 317, 356},
        m = "list",
        v = 1
)
public final class ListContinuation extends ContinuationImpl {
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
   public final UserRepository this$0;

   public ListContinuation(UserRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Adds the sign bit only, so label 3 becomes -2147483645 and the resume point survives in
      // the low bits.
      this.label |= Integer.MIN_VALUE;
      // Returns list's own result, which may be the suspended marker.
      return this.this$0.list(null, 0, null, 0, this);
   }
}
