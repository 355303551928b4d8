/*
 * Suspended state of UserRepository.logout, which receives only its continuation; invokeSuspend
 * stores each awaited outcome and re-enters logout with this object.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.UserRepository",
        f = "UserRepository.kt",
        l = {316, 317, 356},
        m = "logout",
        v = 1
)
public final class LogoutContinuation extends ContinuationImpl {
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
   public final UserRepository this$0;

   public LogoutContinuation(UserRepository repository, ContinuationImpl completion) {
      // The caller's continuation gets the final outcome when logout completes.
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Integer.MIN_VALUE sets just the sign bit, so label 1 becomes -2147483647 and still carries
      // resume point 1.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.logout(this);
   }
}
