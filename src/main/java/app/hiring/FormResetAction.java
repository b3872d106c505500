/*
 * An action whose mode picks one fixed write to a held L0.b0_2 state: setting it to TRUE, FALSE,
 * 0, 1 or null, or flipping a stored Boolean. Mode 11 is the only branch that reads without
 * writing. It returns a value built from the text of a NoteUiState held in the state. Every other
 * branch returns the shared B_2.a. Mode 28 and any value outside 0 to 28 set FALSE.
 */
package app.hiring;

import app.tortevan.DateFormatter;
import app.reminders.ReminderOptions;
import java.util.List;

public final class FormResetAction implements F8.a_2 {
   public final int mode;
   public final L0.b0_2 state;

   public FormResetAction(L0.b0_2 state, int mode) {
      this.mode = mode;
      this.state = state;
   }

   @Override
   public final Object e() {
      // Every branch except 11 returns this value.
      app.util.coroutine.B_2 unit = app.util.coroutine.B_2.a;
      L0.b0_2 state = this.state;
      switch (this.mode) {
         case 0:
            state.setValue(Boolean.TRUE);
            return unit;
         case 1:
            state.setValue(Boolean.FALSE);
            return unit;
         case 2:
            state.setValue(Boolean.FALSE);
            return unit;
         case 3:
            // Modes 3 and 4 write the boxed Integers 0 and 1 rather than Booleans, so the state
            // used with these modes must accept an Integer.
            state.setValue(0);
            return unit;
         case 4:
            state.setValue(1);
            return unit;
         case 5:
            state.setValue(Boolean.FALSE);
            return unit;
         case 6:
            // Modes 6, 9, 12, 13 and 14 clear the state to null.
            state.setValue(null);
            return unit;
         case 7:
            state.setValue(Boolean.TRUE);
            return unit;
         case 8:
            state.setValue(Boolean.FALSE);
            return unit;
         case 9:
            state.setValue(null);
            return unit;
         case 10:
            // Modes 10, 23 and 25 negate the current value. The cast throws ClassCastException if
            // the value is not a Boolean, and unboxing throws NullPointerException if it is null.
            state.setValue(!(Boolean) state.getValue());
            return unit;
         case 11:
            // Reads the state as a NoteUiState, passes its text with L0.V_2.T to L0.d_2.R, and
            // returns that result to the caller instead of writing anything.
            return L0.d_2.R(((NoteUiState) state.getValue()).text, L0.V_2.T);
         case 12:
            state.setValue(null);
            return unit;
         case 13:
            state.setValue(null);
            return unit;
         case 14:
            state.setValue(null);
            return unit;
         case 15:
            state.setValue(Boolean.FALSE);
            return unit;
         case 16:
            state.setValue(Boolean.TRUE);
            return unit;
         case 17:
            state.setValue(Boolean.FALSE);
            return unit;
         case 18:
            state.setValue(Boolean.FALSE);
            return unit;
         case 19: {
            // Reading DateFormatter.formats makes that class initialise if it has not been
            // initialised yet. The state itself is set to TRUE.
            List formats = DateFormatter.formats;
            state.setValue(Boolean.TRUE);
            return unit;
         }
         case 20:
            state.setValue(Boolean.FALSE);
            return unit;
         case 21:
            state.setValue(Boolean.TRUE);
            return unit;
         case 22:
            state.setValue(Boolean.TRUE);
            return unit;
         case 23:
            state.setValue(!(Boolean) state.getValue());
            return unit;
         case 24:
            state.setValue(Boolean.TRUE);
            return unit;
         case 25:
            state.setValue(!(Boolean) state.getValue());
            return unit;
         case 26:
            state.setValue(Boolean.FALSE);
            return unit;
         case 27: {
            // As in mode 19, reading ReminderOptions.options makes that class initialise first.
            // The state is then set to TRUE.
            List options = ReminderOptions.options;
            state.setValue(Boolean.TRUE);
            return unit;
         }
         case 28:
            state.setValue(Boolean.FALSE);
            return unit;
         default:
            state.setValue(Boolean.FALSE);
            return unit;
      }
   }
}
