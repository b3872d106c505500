/*
 * Covers many fixed writes to a single state holder, chosen by the step given at construction;
 * each call to e() writes that step's value and returns Unit. Steps 1 to 4 and 10 to 22 set null,
 * 5 and 9 set an empty string, 6 and 7 set "today", and 8 sets "open". Steps 26 to 28 set
 * "active", "interview" and "offer", and 23 sets the pair ("add", null).
 */
package app.profile.share;

import A0.j0_2;

import app.ui3.ApplicationsScreenKt;

import kotlin.Pair;
import kotlin.Unit;

public final class ResetStateAction implements Q7.a_2 {
   public final int step;
   public final j0_2 state;

   /**
    * Callers pass the state holder first and the step second.
    */
   public ResetStateAction(j0_2 state, int step) {
      this.step = step;
      this.state = state;
   }

   @Override
   public final Object e() {
      switch (this.step) {
         case 0:
            // Step 0 is the only one that writes a Boolean directly through setValue.
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         case 1:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 2:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 3:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 4:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 5:
            this.state.setValue("");
            return Unit.INSTANCE;
         case 6:
            this.state.setValue("today");
            return Unit.INSTANCE;
         case 7:
            this.state.setValue("today");
            return Unit.INSTANCE;
         case 8:
            this.state.setValue("open");
            return Unit.INSTANCE;
         case 9:
            this.state.setValue("");
            return Unit.INSTANCE;
         case 10:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 11:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 12:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 13:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 14:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 15:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 16:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 17:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 18:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 19:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 20:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 21:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 22:
            this.state.setValue(null);
            return Unit.INSTANCE;
         case 23: {
            Pair pair = new Pair("add", null);
            this.state.setValue(pair);
            return Unit.INSTANCE;
         }
         case 24:
            // Steps 24 and 25 go through ApplicationsScreenKt.setFlagState instead of setValue,
            // with false and true respectively.
            ApplicationsScreenKt.setFlagState(this.state, false);
            return Unit.INSTANCE;
         case 25:
            ApplicationsScreenKt.setFlagState(this.state, true);
            return Unit.INSTANCE;
         case 26:
            this.state.setValue("active");
            return Unit.INSTANCE;
         case 27:
            this.state.setValue("interview");
            return Unit.INSTANCE;
         case 28:
            this.state.setValue("offer");
            return Unit.INSTANCE;
         // Any step outside 0 to 28, including a negative one, lands here and behaves exactly like
         // step 25.
         default:
            ApplicationsScreenKt.setFlagState(this.state, true);
            return Unit.INSTANCE;
      }
   }
}
