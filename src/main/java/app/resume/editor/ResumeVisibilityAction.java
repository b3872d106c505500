/*
 * Zero-argument callback that reports a one-step change to onEditChange: variant 0 sends -1, and
 * any other variant sends +1. It always returns Boolean.TRUE after the call, whatever onEditChange
 * returns.
 */
package app.resume.editor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResumeVisibilityAction implements Function0 {
   public final Function1 onEditChange;
   public final int variant;

   public ResumeVisibilityAction(int variant, Function1 onEditChange) {
      this.variant = variant;
      this.onEditChange = onEditChange;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0: {
         Integer step = -1;
         this.onEditChange.invoke(step);
         return Boolean.TRUE;
      }
      default: {
         Integer step = 1;
         this.onEditChange.invoke(step);
         return Boolean.TRUE;
      }
      }
   }
}
