/*
 * When run, calls the stored two-argument callback with the stored DrFile and a Boolean chosen by
 * mode: FALSE for mode 0 and TRUE for any other mode.
 */
package app.hiring;

import app.docrequest.DrFile;

public final class BooleanInvokeAction implements F8.a_2 {
   public final int mode;
   public final F8.n_2 callback;
   public final DrFile target;

   public BooleanInvokeAction(F8.n_2 callback, DrFile target, int mode) {
      this.mode = mode;
      this.callback = callback;
      this.target = target;
   }

   @Override
   public final Object e() {
      // Any mode other than 0, not only 1, selects TRUE. Both branches return the shared B_2.a.
      switch (this.mode) {
         case 0: {
            Boolean value = Boolean.FALSE;
            this.callback.invoke(this.target, value);
            return app.util.coroutine.B_2.a;
         }
         default: {
            Boolean value = Boolean.TRUE;
            this.callback.invoke(this.target, value);
            return app.util.coroutine.B_2.a;
         }
      }
   }
}
