/*
 * Suspended state of UserRepository.getNotificationList; the caller's continuation given to the
 * constructor receives the final outcome, and invokeSuspend drives each resume.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.UserRepository",
        f = "UserRepository.kt",
        l = {316, 317, 356},
        m = "getNotificationList",
        v = 1
)
public final class GetNotificationListContinuation extends ContinuationImpl {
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
   public int label;
   public Object result;
   public final UserRepository this$0;

   public GetNotificationListContinuation(UserRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE flags a resumption without losing the resume point: label 1
      // becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      // Called with false and this object; the awaited value travels in result.
      return this.this$0.getNotificationList(false, this);
   }
}
