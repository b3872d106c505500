/*
 * Stores the arguments of one of four UI calls and repeats that call when invoke runs, with a new
 * first argument. kind chooses the target: 0 is AppCard.show, 1 is LabeledTextField.dateField, 2
 * is JobChipsKt.linkDialog, and any other value is VerificationPhoneKt.ConfirmDialog. Every target
 * takes name and path first. state, label, value and handler are Objects whose types depend on
 * kind, and each branch casts them back.
 */
package app.ai.ui;

import java.time.LocalDate;

import alumni.ui2.JobChipsKt;
import alumni.ui2.LabeledTextField;
import app.display.ActionCallback;
import app.feature.Navigator;
import app.learn.VerificationPhoneKt;
import app.ui.theme.Accent;
import app.ui3.AppCard;

public final class RouteContent implements Q7.n_2 {
    // Selects which composable this restart lambda calls again.
    public final int kind;
    public final Object state;
    public final int flags;
    public final int changedFlags;
    public final Object value;
    public final Object label;
    public final Object handler;
    public final String path;
    public final String name;

    /**
     * Sets kind 1 for dateField: label holds the ActionCallback, state the M0.q_2, value the
     * LocalDate and handler the Q7.k_2.
     */
    public RouteContent(String name, String path, ActionCallback label, M0.q_2 state, LocalDate value, Q7.k_2 handler, int flags, int changedFlags) {
        this.kind = 1;
        this.name = name;
        this.path = path;
        this.state = state;
        this.value = value;
        this.handler = handler;
        this.flags = flags;
        this.changedFlags = changedFlags;
        this.label = label;
    }

    /**
     * Sets kind 3, which the default branch handles for ConfirmDialog: handler is the Q7.a_2,
     * state the Q7.n_2, value the Q7.k_2 and label the String.
     */
    public RouteContent(String name, String path, Q7.a_2 handler, Q7.n_2 state, Q7.k_2 value, String label, int flags, int changedFlags) {
        this.kind = 3;
        this.name = name;
        this.path = path;
        this.state = state;
        this.value = value;
        this.label = label;
        this.handler = handler;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    /**
     * This is the general form, where the caller picks kind. Its Object arguments must have the
     * types the chosen branch casts to, or invoke throws ClassCastException.
     */
    public RouteContent(String name, String path, Object state, String label, Object value, Object handler, int flags, int changedFlags, int kind) {
        this.kind = kind;
        this.name = name;
        this.path = path;
        this.state = state;
        this.label = label;
        this.value = value;
        this.handler = handler;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.kind) {
            case 0:
                A0.s_2 $composer = (A0.s_2) p1;
                ((Number) p2).intValue();
                // Every branch forces bit 0 of flags on before A0.e_2.e0, so flags of 6 becomes 7.
                // changedFlags is passed on unchanged, and the second argument is unboxed and
                // ignored.
                int $dirty = A0.e_2.e0(this.flags | 1);
                // For kind 0, state must be a M0.q_2, label a String, value an Accent and handler
                // a Q7.a_2.
                AppCard.show(this.name, this.path, (M0.q_2) this.state, (String) this.label, (Accent) this.value, (Q7.a_2) this.handler, $composer, $dirty, this.changedFlags);
                return B7.D_2.a;
            case 1:
                A0.s_2 $composer2 = (A0.s_2) p1;
                ((Number) p2).intValue();
                int $dirty2 = A0.e_2.e0(this.flags | 1);
                ActionCallback objLabel = (ActionCallback) this.label;
                LabeledTextField.dateField(this.name, this.path, objLabel, (M0.q_2) this.state, (LocalDate) this.value, (Q7.k_2) this.handler, $composer2, $dirty2, this.changedFlags);
                return B7.D_2.a;
            case 2:
                A0.s_2 $composer3 = (A0.s_2) p1;
                ((Number) p2).intValue();
                int $dirty3 = A0.e_2.e0(this.flags | 1);
                Object objHandler2 = this.handler;
                // For kind 2, state must be a Navigator, and label, value and handler must all be
                // Strings.
                JobChipsKt.linkDialog(this.name, this.path, (Navigator) this.state, (String) this.label, (String) this.value, (String) objHandler2, $composer3, $dirty3, this.changedFlags);
                return B7.D_2.a;
            default:
                // Any kind other than 0, 1 or 2 lands here, including the 3 set by the second
                // constructor.
                A0.s_2 $composer4 = (A0.s_2) p1;
                ((Number) p2).intValue();
                int $dirty4 = A0.e_2.e0(this.flags | 1);
                String strLabel = (String) this.label;
                VerificationPhoneKt.ConfirmDialog(this.name, this.path, (Q7.a_2) this.handler, (Q7.n_2) this.state, (Q7.k_2) this.value, strLabel, $composer4, $dirty4, this.changedFlags);
                return B7.D_2.a;
        }
    }
}
