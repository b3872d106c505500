/*
 * Holds a string, a no-argument action and a content function, and on invoke passes them with
 * adjusted flags and the first argument to RequestScreensKt.SendRequestDialog for kind 0 or to
 * ProfileSections.mobileNumberSection for any other kind.
 */
package app.ui;

import app.analytics.ProfileSections;
import app.request.ui.RequestScreensKt;

public final class DialogContentLambda2 implements Q7.n_2 {

    public final int kind;

    public final String text;

    public final Q7.a_2 action;

    public final Q7.o_2 content;

    public final int changed;

    /**
     * Only the parameter order tells the two constructors apart: action before content sets kind
     * 1, content before action sets kind 0, so swapping them at a call site changes which screen
     * is shown.
     */
    public DialogContentLambda2(String str, Q7.a_2 action, Q7.o_2 content, int i) {
        this.kind = 1;
        this.text = str;
        this.action = action;
        this.content = content;
        this.changed = i;
    }

    public DialogContentLambda2(String str, Q7.o_2 content, Q7.a_2 action, int i) {
        this.kind = 0;
        this.text = str;
        this.content = content;
        this.action = action;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int i = this.kind;
        Q7.a_2 action = this.action;
        Q7.o_2 content = this.content;
        String str = this.text;
        A0.s_2 composer = (A0.s_2) p0;
        ((Integer) p1).intValue();
        switch (i) {
            case 0: {
                // The lowest bit of changed is forced on, so 2 is passed as 3.
                int flags = A0.e_2.e0(this.changed | 1);
                RequestScreensKt.SendRequestDialog(flags, composer, action, content, str);
                return B7.D_2.a;
            }
            default: {
                int flags = A0.e_2.e0(this.changed | 1);
                ProfileSections.mobileNumberSection(flags, composer, action, content, str);
                return B7.D_2.a;
            }
        }
    }
}
