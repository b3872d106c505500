/*
 * Restart callback that redraws a tour card by calling CardState.tourCard with the captured
 * controller, step list, nextLabel string and onNext handler. The composer comes from the first
 * argument, and the second is unboxed and ignored. Both variant branches make the same call, so
 * the variant does not change what is drawn.
 */
package app.tour;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.jobs.ui.CardState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TourStepContent implements Function2 {
   public final int $changed;
   public final TourController $tour;
   public final List $tourSteps;
   public final String $nextLabel;
   public final Function1 $onNext;
   public final int variant;

   public TourStepContent(TourController tour, List tourSteps, String nextLabel, Function1 onNext, int changed, int variant) {
      this.variant = variant;
      this.$tour = tour;
      this.$tourSteps = tourSteps;
      this.$nextLabel = nextLabel;
      this.$onNext = onNext;
      this.$changed = changed;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      switch(this.variant) {
      case 0: {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         // Bit 0 is ORed into the saved mask before updateChangedFlags, so a stored 0 is passed as
         // 1. The other branch does the same.
         int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
         CardState.tourCard(this.$tour, this.$tourSteps, this.$nextLabel, this.$onNext, composer, changed);
         return Unit.INSTANCE;
      }
      default: {
         Composer composer = (Composer)composerArg;
         ((Integer)changedArg).intValue();
         int changed = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
         CardState.tourCard(this.$tour, this.$tourSteps, this.$nextLabel, this.$onNext, composer, changed);
         return Unit.INSTANCE;
      }
      }
   }
}
