/*
 * Zero-argument callback that drives a TourController according to a fixed variant. Variants 0, 1
 * and 2 finish the tour. Variant 3, and every variant outside 0 to 4, advance it. Variant 4 first
 * logs a skip for the current step, then finishes.
 */
package app.tour;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TourActions implements Function0 {
   public final int variant;
   public final TourController $tour;

   public TourActions(TourController tour, int variant) {
      this.variant = variant;
      this.$tour = tour;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         this.$tour.finish();
         return Unit.INSTANCE;
      case 1:
         this.$tour.finish();
         return Unit.INSTANCE;
      case 2:
         this.$tour.finish();
         return Unit.INSTANCE;
      case 3:
         this.$tour.advance();
         return Unit.INSTANCE;
      case 4: {
         // Records the skip on the current step before closing the tour.
         TourController tour = this.$tour;
         ActiveTourStep current = tour.currentStep();
         // With no current step nothing is logged, but finish still runs.
         if (current != null) {
            tour.logEvent(current.step.id, null, "skip");
         }
         tour.finish();
         return Unit.INSTANCE;
      }
      default:
         this.$tour.advance();
         return Unit.INSTANCE;
      }
   }
}
