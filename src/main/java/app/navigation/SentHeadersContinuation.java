/*
 * Holds the state of a suspended App.sentHeaders$suspendImpl call between resumptions. The App,
 * two Pair arrays, a string and an int are kept in the L$ and I$ fields, while label tracks the
 * resume point.
 */
package app.navigation;

import com.cytavio.kinoriumapp.App;

import core.Pair;
import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

@DebugMetadata(c = "com.cytavio.kinoriumapp.App", f = "App.kt", l = {78, 79}, m = "sentHeaders$suspendImpl", v = 1)
public final class SentHeadersContinuation extends ContinuationImpl {
   public App L$0;
   public Pair[] L$1;
   public Pair[] L$2;
   public String L$3;
   public int I$0;
   public Object result;
   public int label;
   public final App this$0;

   public SentHeadersContinuation(App app, ContinuationImpl completion) {
      super(completion);
      this.this$0 = app;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // The high bit flags a resumed call, so the suspend function reuses this frame.
      this.label |= Integer.MIN_VALUE;
      return App.sentHeaders$suspendImpl(this.this$0, this);
   }
}
