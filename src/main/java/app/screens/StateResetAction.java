/*
 * Writes a fixed value into one L0.b0_2 state, or derives a value from it, as chosen by kind, so
 * one class serves many small callbacks. Most kinds set false, true, null, an empty string or a
 * section name and return B_2.a; kinds 7 and 9 return a computed value instead.
 */
package app.screens;

import app.certify.ui.CertifyFormState;

import java.util.List;

public final class StateResetAction implements F8.a_2 {
   public final int kind;
   public final L0.b0_2 state;

   public StateResetAction(L0.b0_2 state, int kind) {
      this.kind = kind;
      this.state = state;
   }

   @Override
   public final Object e() {
      app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
      L0.b0_2 state = this.state;
      switch(this.kind) {
      case 0:
         state.setValue(Boolean.FALSE);
         return unit;
      case 1:
         state.setValue(null);
         return unit;
      case 2:
         state.setValue(null);
         return unit;
      case 3:
         state.setValue(null);
         return unit;
      case 4:
         state.setValue("");
         return unit;
      case 5:
         // Kinds 5 and 6 step back one from LifeStageOptions.stepOf(state); no lower bound is
         // applied here, so a step of 0 writes -1.
         state.setValue(LifeStageOptions.stepOf(state) - 1);
         return unit;
      case 6:
         state.setValue(LifeStageOptions.stepOf(state) - 1);
         return unit;
      case 7:
         // Returns a Float rather than B_2.a: (step + 1) / 3.0, so step 0 gives about 0.333 and
         // step 2 gives 1.0.
         return (LifeStageOptions.stepOf(state) + 1) / 3.0F;
      case 8: {
         List options = LifeStageOptions.options;
         // Sets the step to 2 whatever the current value is.
         state.setValue(2);
         return unit;
      }
      case 9:
         // Returns the L0.d_2.R result rather than B_2.a; the state must hold a CertifyFormState
         // or the cast throws ClassCastException, and its form values go to r8.m_2.P with the
         // string ", ".
         return L0.d_2.R(r8.m_2.P((Iterable)((CertifyFormState)state.getValue()).form.values, ", ", null, null, null, 62), L0.V_2.T);
      case 10:
         state.setValue(Boolean.FALSE);
         return unit;
      case 11:
         state.setValue(Boolean.TRUE);
         return unit;
      case 12:
         state.setValue(Boolean.FALSE);
         return unit;
      case 13:
         state.setValue(null);
         return unit;
      case 14:
         state.setValue(null);
         return unit;
      case 15:
         state.setValue(Boolean.TRUE);
         return unit;
      case 16:
         state.setValue(Boolean.TRUE);
         return unit;
      case 17:
         state.setValue(Boolean.FALSE);
         return unit;
      case 18:
         state.setValue(null);
         return unit;
      case 19:
         state.setValue(Boolean.FALSE);
         return unit;
      case 20:
         state.setValue(null);
         return unit;
      case 21:
         state.setValue(Boolean.FALSE);
         return unit;
      case 22:
         state.setValue(null);
         return unit;
      case 23:
         state.setValue(null);
         return unit;
      case 24:
         state.setValue(Boolean.FALSE);
         return unit;
      case 25:
         state.setValue(null);
         return unit;
      case 26:
         state.setValue(Boolean.TRUE);
         return unit;
      case 27:
         // Kinds 27 and 28 write cleanup and add, and every other value outside 0 to 28 writes
         // trash.
         state.setValue("cleanup");
         return unit;
      case 28:
         state.setValue("add");
         return unit;
      default:
         state.setValue("trash");
         return unit;
      }
   }
}
