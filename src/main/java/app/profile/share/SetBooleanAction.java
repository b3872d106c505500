/*
 * Writes a fixed boolean to the given state holder on each call: value 0 writes TRUE, and any
 * other value, negatives included, writes FALSE.
 */
package app.profile.share;

import A0.j0_2;

import kotlin.Unit;

public final class SetBooleanAction implements Q7.a_2 {
   public final int value;
   public final j0_2 state;

   public SetBooleanAction(j0_2 state, int value) {
      this.value = value;
      this.state = state;
   }

   @Override
   public final Object e() {
      switch (this.value) {
         case 0:
            this.state.setValue(Boolean.TRUE);
            return Unit.INSTANCE;
         default:
            this.state.setValue(Boolean.FALSE);
            return Unit.INSTANCE;
      }
   }
}
