/*
 * Keeps UserRepository.registerUser paused across its awaited steps, with six resume points
 * recorded and fields typed as Serializable and as this continuation class; invokeSuspend
 * re-enters registerUser with this object.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import java.io.Serializable;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.UserRepository",
        f = "UserRepository.kt",
        l = {342, 343, 373, 446, 447, 486},
        m = "registerUser",
        v = 1
)
public final class RegisterUserContinuation extends ContinuationImpl {
   public int I$0;
   public int I$1;
   public int I$2;
   public int I$3;
   public int I$4;
   public int I$5;
   public String L$0;
   public Object L$1;
   public Serializable L$2;
   public RegisterUserContinuation L$3;
   public Object L$4;
   public Object L$5;
   public Object L$6;
   public Object L$7;
   public SecureStorageException L$8;
   public int label;
   public Object result;
   public final UserRepository this$0;

   public RegisterUserContinuation(UserRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Saved first since registerUser gets nulls and this object, not the value.
      this.result = result;
      // Only the sign bit is added: resume point 5 becomes -2147483643 and the low bits still read
      // 5.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.registerUser(null, null, null, null, null, this);
   }
}
