/*
 * Suspended state of SettingsRepository.postFeedback; the constructor binds the repository and
 * caller continuation, and invokeSuspend drives each resume.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.SettingsRepository",
        f = "SettingsRepository.kt",
        l = {103, 104, 134},
        m = "postFeedback",
        v = 1
)
public final class PostFeedbackContinuation extends ContinuationImpl {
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
   public final SettingsRepository this$0;

   public PostFeedbackContinuation(SettingsRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // OR-ing in the top bit keeps the resume point in the low bits, so 1 becomes -2147483647.
      this.label |= Integer.MIN_VALUE;
      // Five nulls and this object are passed, so the awaited outcome travels in result.
      return this.this$0.postFeedback(null, null, null, null, null, this);
   }
}
