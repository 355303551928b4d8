/*
 * Suspension frame for MainActivity.updateSearchResults. It keeps the search results, two
 * intermediate objects and a Throwable across suspension points, and label notes where to resume.
 */
package app.navigation;

import com.cytavio.kinoriumapp.MainActivity;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;
import search.SearchResults;

@DebugMetadata(c = "com.cytavio.kinoriumapp.MainActivity", f = "MainActivity.kt", l = {622, 622, 625, 625, 629, 632}, m = "updateSearchResults", v = 1)
public final class UpdateSearchResultsContinuation extends ContinuationImpl {
   public SearchResults L$0;
   public Object L$1;
   public Object L$2;
   public Throwable L$3;
   public Object result;
   public int label;
   public final MainActivity this$0;

   public UpdateSearchResultsContinuation(MainActivity activity, ContinuationImpl completion) {
      super(completion);
      this.this$0 = activity;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The sign bit marks a resumption, so updateSearchResults continues from label using the
      // values saved in this frame rather than from a fresh call.
      this.label |= Integer.MIN_VALUE;
      return MainActivity.updateSearchResults(this.this$0, null, this);
   }
}
