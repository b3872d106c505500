/*
 * Implements two interfaces with one callback: f and m each invoke it with null, so the receiver
 * cannot tell them apart, and the exception given to m is not passed on whatever kind holds.
 */
package app.attachments;

import kotlin.jvm.functions.Function1;

// Forwards both callbacks as a null result.
public final class CallbackAdapter implements w4.d_2, w4.b_2 {
   public final Function1 callback;
   public final int kind;

   public CallbackAdapter(int kind, Function1 callback) {
      this.kind = kind;
      this.callback = callback;
   }

   public void f() {
      this.callback.invoke((Object)null);
   }

   public void m(Exception error) {
      switch(this.kind) {
      case 0:
         this.callback.invoke((Object)null);
         break;
      default:
         this.callback.invoke((Object)null);
      }

   }
}
