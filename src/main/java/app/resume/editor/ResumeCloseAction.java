/*
 * Zero-argument callback bound to an ActionHandler. Variant 0 calls cancel, and every other
 * variant calls finish(4). Both paths return Unit.
 */
package app.resume.editor;

import app.actions2.ActionHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResumeCloseAction implements Function0 {
   public final ActionHandler $sheet;
   public final int variant;

   public ResumeCloseAction(ActionHandler sheet, int variant) {
      this.variant = variant;
      this.$sheet = sheet;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         this.$sheet.cancel();
         return Unit.INSTANCE;
      default:
         this.$sheet.finish(4);
         return Unit.INSTANCE;
      }
   }
}
