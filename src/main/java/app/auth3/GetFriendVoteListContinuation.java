/*
 * Suspended state for UserRepository.getFriendVoteList: invokeSuspend records the awaited outcome,
 * flags the label and calls getFriendVoteList again with this continuation.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.UserRepository",
        f = "UserRepository.kt",
        l = {316, 317, 356},
        m = "getFriendVoteList",
        v = 1
)
public final class GetFriendVoteListContinuation extends ContinuationImpl {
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
   public int label;
   public Object result;
   public final UserRepository this$0;

   public GetFriendVoteListContinuation(UserRepository repository, ContinuationImpl completion) {
      // Passes the caller's continuation up so the final outcome is delivered to it when
      // getFriendVoteList finishes.
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Integer.MIN_VALUE is only the top bit, so OR-ing it leaves the resume point readable in
      // the lower 31 bits; label 0 becomes -2147483648.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getFriendVoteList(0, this);
   }
}
