/*
 * A two-argument callback that forwards a stored set of arguments to one of two screen functions,
 * chosen by the constructor that built it. The DocRequest constructor sets mode 0, which calls
 * RequestScreenKt.showRequestDetails. The ResumeSection constructor sets mode 1, which calls
 * ResumeScreenKt.showSectionContainer. Several fields are typed Object or are shared by both
 * shapes, so their meaning depends on mode, and each branch casts them back to the types its
 * constructor took. invoke casts its first argument to L0.p_2 and its second to Integer.
 */
package app.hiring;

import app.campaigns.RequestScreenKt;
import app.docrequest.DocRequest;
import app.jobs.ui.ResumeScreenKt;
import app.resume.editor.ResumeSection;
import java.util.ArrayList;

public final class FormContentLambda implements F8.n_2 {
    /**
     * 0 for the DocRequest shape and 1 for the ResumeSection shape. Only the constructors set it.
     */
    public final int mode;
    public final Object context;
    public final boolean enabled;
    public final boolean visible;
    /**
     * content, extra and items hold two Strings and an ArrayList in mode 0, but F8.a_2 values in
     * mode 1. A mismatch shows up as a ClassCastException only when invoke runs.
     */
    public final Object content;
    public final Object extra;
    public final Object items;
    public final F8.n_2 onChange;
    /**
     * Holds an F8.n_2 in mode 0 and an X0.q_2 in mode 1.
     */
    public final Object secondary;
    public final F8.k_2 callback;
    public final F8.a_2 onAccept;
    public final F8.a_2 onDecline;
    public final F8.k_2 validator;
    public final int flagsA;
    public final int flagsB;

    public FormContentLambda(DocRequest context, boolean enabled, boolean visible, String content, String extra, ArrayList items, F8.n_2 onChange, F8.n_2 secondary, F8.k_2 callback, F8.a_2 onAccept, F8.a_2 onDecline, F8.k_2 validator, int flagsA, int flagsB) {
        this.mode = 0;
        this.context = context;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.extra = extra;
        this.items = items;
        this.onChange = onChange;
        this.secondary = secondary;
        this.callback = callback;
        this.onAccept = onAccept;
        this.onDecline = onDecline;
        this.validator = validator;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    /**
     * The parameter order differs from the first constructor. Each argument lands in the field it
     * is later forwarded from in mode 1, so positional order at call sites matters.
     */
    public FormContentLambda(ResumeSection context, boolean enabled, boolean visible, F8.a_2 onAccept, F8.k_2 callback, F8.a_2 onDecline, F8.a_2 content, F8.a_2 extra, F8.a_2 items, F8.k_2 validator, F8.n_2 onChange, X0.q_2 secondary, int flagsA, int flagsB) {
        this.mode = 1;
        this.context = context;
        this.enabled = enabled;
        this.visible = visible;
        this.onAccept = onAccept;
        this.callback = callback;
        this.onDecline = onDecline;
        this.content = content;
        this.extra = extra;
        this.items = items;
        this.validator = validator;
        this.onChange = onChange;
        this.secondary = secondary;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        L0.p_2 composer;
        switch (mode) {
            case 0:
                composer = (L0.p_2) p0;
                ((Integer) p1).intValue();
                // The second argument is unboxed but its value is not used. flagsA is passed with
                // bit 0 set (4 becomes 5) before going through L0.d_2.g0, while flagsB goes
                // through g0 unchanged.
                int changed = L0.d_2.g0(flagsA | 1);
                RequestScreenKt.showRequestDetails((DocRequest) context, enabled, visible, (String) content, (String) extra, (ArrayList) items, onChange, (F8.n_2) secondary, callback, onAccept, onDecline, validator, composer, changed, L0.d_2.g0(flagsB));
                return app.util.coroutine.B_2.a;
            // Any mode other than 0 takes the resume path.
            default:
                composer = (L0.p_2) p0;
                ((Integer) p1).intValue();
                changed = L0.d_2.g0(flagsA | 1);
                ResumeScreenKt.showSectionContainer((ResumeSection) context, enabled, visible, onAccept, callback, onDecline, (F8.a_2) content, (F8.a_2) extra, (F8.a_2) items, validator, onChange, (X0.q_2) secondary, composer, changed, L0.d_2.g0(flagsB));
                return app.util.coroutine.B_2.a;
        }
    }
}
