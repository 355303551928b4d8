/*
 * Carries MovieRepository.getNews across suspension; invokeSuspend saves the awaited outcome,
 * marks the label and re-enters getNews with this object.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.MovieRepository",
        f = "MovieRepository.kt",
        l = {243, 244, 283},
        m = "getNews",
        v = 1
)
public final class GetNewsContinuation extends ContinuationImpl {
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
   public boolean Z$0;
   // Resume point of the suspended getNews; invokeSuspend sets its sign bit before each re-entry.
   public int label;
   public Object result;
   public final MovieRepository this$0;

   public GetNewsContinuation(MovieRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      // getNews takes a boolean, an int, a reference and an int before the continuation, so the
      // outcome can only reach it through the result field.
      return this.this$0.getNews(false, 0, null, 0, this);
   }
}
