/*
 * Applies one update to a MutableState, or reads it, selected by branch from 29 numbered cases and
 * a default. Most cases write true, false, null, 1 or CameraMode.NONE and return Unit, and a few
 * toggle a Boolean. Cases 7 and 23 return a computed value instead of Unit, so callers of those
 * branches must expect a non-Unit result. The state's value type must match the case, or a cast
 * fails.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import app.camera.CameraMode;
import app.functional.ValueProvider;
import app.analytics.SignInScreens;
import app.tortevan.TorteVanKt;
import app.account.PrivacyPage;
import java.util.List;
import kotlin.Unit;

public final class ResetStateAction implements ValueProvider {
    public final int branch;
    public final MutableState state;

    public ResetStateAction(MutableState mutableState, int i) {
        this.branch = i;
        this.state = mutableState;
    }

    @Override // app.functional.ValueProvider
    public final Object provide() {
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (this.branch) {
            case 0:
                // Writes the Integer 1, not a Boolean, so this case needs a state that holds a
                // number.
                state.setValue(1);
                return unit;
            case 1:
                state.setValue(Boolean.FALSE);
                return unit;
            case 2:
                state.setValue(null);
                return unit;
            case 3:
                state.setValue(Boolean.TRUE);
                return unit;
            case 4:
                state.setValue(Boolean.FALSE);
                return unit;
            case 5:
                state.setValue(null);
                return unit;
            case 6:
                // Toggling unboxes the current value, so a null here throws NullPointerException
                // rather than becoming true.
                state.setValue(!((Boolean) state.getValue()));
                return unit;
            case 7:
                // Reads the PanelState's initialValue and returns the result of A0.e_2.P with
                // A0.d0_2.Q, leaving the state unchanged.
                return A0.e_2.P(((PanelState) state.getValue()).initialValue, A0.d0_2.Q);
            case 8:
                state.setValue(null);
                return unit;
            case 9:
                state.setValue(null);
                return unit;
            case 10:
                state.setValue(null);
                return unit;
            case 11:
                state.setValue(Boolean.FALSE);
                return unit;
            case 12:
                state.setValue(Boolean.TRUE);
                return unit;
            case 13:
                state.setValue(Boolean.FALSE);
                return unit;
            case 14:
                state.setValue(Boolean.FALSE);
                return unit;
            case 15:
                {
                    // reading the list makes sure TorteVanKt is initialised
                    List entries = TorteVanKt.entries;
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 16:
                // The new value is the negation of what SignInScreens.readFlag returns for this
                // same state, not a direct read of the value.
                state.setValue(!SignInScreens.readFlag(state));
                return unit;
            case 17:
                state.setValue(Boolean.FALSE);
                return unit;
            case 18:
                state.setValue(Boolean.TRUE);
                return unit;
            case 19:
                state.setValue(Boolean.TRUE);
                return unit;
            case 20:
                state.setValue(!((Boolean) state.getValue()));
                return unit;
            case 21:
                state.setValue(Boolean.TRUE);
                return unit;
            case 22:
                state.setValue(!((Boolean) state.getValue()));
                return unit;
            case 23:
                // Returns the stored number as a float without changing it, so an Integer 3
                // becomes 3.0f.
                return ((Number) state.getValue()).floatValue();
            case 24:
                // Resets to CameraMode.NONE rather than null, so readers get a non-null enum value
                // after this case.
                state.setValue(CameraMode.NONE);
                return unit;
            case 25:
                state.setValue(null);
                return unit;
            case 26:
                state.setValue(Boolean.FALSE);
                return unit;
            case 27:
                {
                    // reading the list makes sure PrivacyPage is initialised
                    List entries = PrivacyPage.entries;
                    state.setValue(Boolean.TRUE);
                    return unit;
                }
            case 28:
                state.setValue(null);
                return unit;
            default:
                // Any branch above 28 falls here and writes false.
                state.setValue(Boolean.FALSE);
                return unit;
        }
    }
}
