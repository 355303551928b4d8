/*
 * Lets UserRepository.loginUser pause and resume; invokeSuspend saves each awaited outcome in
 * result and calls loginUser again with this object.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Names loginUser in UserRepository and records three resume points for stack traces.
 */
@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.UserRepository",
        f = "UserRepository.kt",
        l = {349, 350, 380},
        m = "loginUser",
        v = 1
)
public final class LoginUserContinuation extends ContinuationImpl {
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

   public LoginUserContinuation(UserRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks re-entry as a resumption; label 2 becomes -2147483646 with the low bits
      // intact.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.loginUser(null, null, this);
   }
}
