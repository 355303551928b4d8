/*
 * Saved state for one suspended run of App.receivedHeaders$suspendImpl. The L$ fields keep locals
 * across suspension points, label records which point to resume from, and result carries the value
 * passed in on resumption.
 */
package app.navigation;

import com.cytavio.kinoriumapp.App;

import java.util.List;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;
import settings.LanguageRegistry;

@DebugMetadata(c = "com.cytavio.kinoriumapp.App", f = "App.kt", l = {88, 94, 96, 100}, m = "receivedHeaders$suspendImpl", v = 1)
public final class ReceivedHeadersContinuation extends ContinuationImpl {
   public App L$0;
   public List L$1;
   public LanguageRegistry L$2;
   public Object result;
   public int label;
   public final App this$0;

   public ReceivedHeadersContinuation(App app, ContinuationImpl completion) {
      super(completion);
      this.this$0 = app;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Setting the sign bit marks this frame as resuming, so the suspend function continues with
      // it instead of creating a new frame.
      this.label |= Integer.MIN_VALUE;
      return App.receivedHeaders$suspendImpl(this.this$0, null, this);
   }
}
