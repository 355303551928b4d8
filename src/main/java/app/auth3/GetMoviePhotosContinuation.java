/*
 * Resumes MovieRepository.getMoviePhotos after each awaited step by storing the outcome and
 * calling it again with this continuation.
 */
package app.auth3;

import com.cytavio.api.cytavio.SecureStorageException;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Names getMoviePhotos in MovieRepository and records three resume points for stack traces.
 */
@DebugMetadata(
        c = "com.cytavio.api.cytavio.repository.MovieRepository",
        f = "MovieRepository.kt",
        l = {243, 244, 283},
        m = "getMoviePhotos",
        v = 1
)
public final class GetMoviePhotosContinuation extends ContinuationImpl {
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
   public final MovieRepository this$0;

   public GetMoviePhotosContinuation(MovieRepository repository, ContinuationImpl completion) {
      super(completion);
      this.this$0 = repository;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Only the sign bit is added; with a resume point of 3, label becomes -2147483645, and the
      // low bits still give 3.
      this.label |= Integer.MIN_VALUE;
      return this.this$0.getMoviePhotos(0, null, this);
   }
}
